/*
 * Fills the gift row holder's image, name and count fields from the row view and clears them on
 * unbind, throwing if unbind runs twice. The holder's fields have package access, so this binding
 * has to sit in the same package to assign them.
 */
package com.lorbevia.mango.ui.me.info.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class UserReceiveGiftAdapter$GiftViewHolder_ViewBinding implements Unbinder {
  private UserReceiveGiftAdapter.GiftViewHolder target;

  @UiThread
  public UserReceiveGiftAdapter$GiftViewHolder_ViewBinding(UserReceiveGiftAdapter.GiftViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and type-checked, so the row layout must contain all three ids.
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", AppCompatImageView.class);
    target.giftNameTv = Utils.findRequiredViewAsType(source, R.id.gift_name_tv, "field 'giftNameTv'", AppCompatTextView.class);
    target.giftCountTv = Utils.findRequiredViewAsType(source, R.id.gift_count_tv, "field 'giftCountTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserReceiveGiftAdapter.GiftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftImg = null;
    target.giftNameTv = null;
    target.giftCountTv = null;
  }
}
