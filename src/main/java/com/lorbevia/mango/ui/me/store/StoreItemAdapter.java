/*
 * Binds each StoreItem to an item_store row: its name, its icon loaded with a default-avatar
 * placeholder and error image, a badge image and an action label. The visibility of the action
 * button comes from showAction. Taps on the action button and the action text are registered as
 * child clicks for the hosting list to handle.
 */
package com.lorbevia.mango.ui.me.store;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Price;
import com.lorbevia.mango.data.model.StoreItem;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.util.VipHelper;

public class StoreItemAdapter extends BaseQuickAdapter<StoreItem, BaseViewHolder> {

  private final boolean showAction;

  public StoreItemAdapter(boolean mine, boolean showAction) {
    super(R.layout.item_store);
    this.showAction = showAction;
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, StoreItem item) {
    // Registering both ids sends taps on either one to the adapter's item-child-click listener.
    helper.addOnClickListener(R.id.item_action_btn, R.id.item_action_text);
    helper.setVisible(R.id.item_action_btn, showAction);

    AppCompatTextView nameText = helper.getView(R.id.item_name_text);
    AppCompatTextView actionText = helper.getView(R.id.item_action_text);
    AppCompatImageView vipIcon = helper.getView(R.id.vip_icon);
    AppCompatImageView icon = helper.getView(R.id.item_icon);
    nameText.setText(item.getName());
    ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
    Integer defaultIcon = R.drawable.ic_avatar_def;
    builder.placeholder(defaultIcon);
    builder.error(defaultIcon);
    builder.build().load(item.getIcon(), icon);
    Price price = item.getPrice();
    boolean existPrices = price.valid();
    // An item counts as a VIP item only when its code for VIP is positive; zero or a negative
    // value means a regular item.
    boolean vipItem = item.getCodeForVip() > 0;
    // VIP items show the card for their VIP level. Other items clear the badge with resource 0
    // when their price is valid, and show the store VIP badge when it is not.
    if (vipItem) {
      vipIcon.setImageResource(VipHelper.getVipCardRes(item.getVipLevel()));
    } else {
      if (existPrices) {
        vipIcon.setImageResource(0);
      } else {
        vipIcon.setImageResource(R.drawable.ic_store_vip);
      }
    }
    // The label reads "open VIP" only for a VIP item whose current user has a non-null VIP level
    // enum. Every other case reads "buy".
    if (UserManager.getInstance().getUser().getVipLevelEnum() != null && vipItem) {
      actionText.setText(R.string.open_vip);
    } else {
      actionText.setText(R.string.buy);
    }
  }
}
