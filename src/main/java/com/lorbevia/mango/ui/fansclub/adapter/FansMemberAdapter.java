/*
 * Binds Fans rows into item_fans_club_member_rank, showing the nickname with a colour gradient, a
 * value, a circular avatar and a nameplate label with an image background. Taps on
 * removeMemberView are reported through the adapter's child-click callback. NameplateViewHolder
 * keeps the row binding for convert.
 */
package com.lorbevia.mango.ui.fansclub.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Fans;
import com.lorbevia.mango.databinding.ItemFansClubMemberRankBinding;
import com.lorbevia.mango.loader.image.ImageLoader;

import java.util.List;

public class FansMemberAdapter extends BaseQuickAdapter<Fans, FansMemberAdapter.NameplateViewHolder> {

    public FansMemberAdapter() {
        super(R.layout.item_fans_club_member_rank);
    }

    @Override
    protected void convert(@NonNull NameplateViewHolder helper, Fans item) {
        // String.valueOf turns a null nickname into the text "null" rather than an empty label.
        helper.binding.nameText.setText(String.valueOf(item.getNickname()));
        helper.binding.levelText.setText(String.valueOf(item.getValue()));
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext).placeholder(R.drawable.bg_placeholder_circle).error(R.drawable.ic_avatar_default).circleCrop();
        builder.build().load(item.getHead(), helper.binding.rankIconView);
        List<String> colors = item.getNameColor();
        // A default text colour from a resource id is set first, then the item's gradient colour
        // list is applied.
        helper.binding.nameText.setDefTextColor(mContext.getResources().getColor(2131034161));
        helper.binding.nameText.setGradientColor(colors);

        ImageLoader.Builder nameplateBuilder = new ImageLoader.Builder(mContext);
        // The nameplate background image loads behind valueText, which then shows the nameplate
        // text.
        nameplateBuilder.build().loadBackground(item.getBgUrl(), helper.binding.valueText);
        helper.binding.valueText.setText(item.getNameplate());
        // Registers removeMemberView, so taps on it reach the adapter's child-click listener with
        // this row's position.
        helper.addOnClickListener(R.id.removeMemberView);
    }

    public static class NameplateViewHolder extends BaseViewHolder {
        private final ItemFansClubMemberRankBinding binding;

        public NameplateViewHolder(View view) {
            super(view);
            this.binding = ItemFansClubMemberRankBinding.bind(view);
        }
    }
}
