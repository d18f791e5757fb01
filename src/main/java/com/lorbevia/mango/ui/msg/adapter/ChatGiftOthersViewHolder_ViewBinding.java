/*
 * Sets and clears the four view fields of ChatGiftOthersViewHolder. The constructor looks up each
 * id in source and assigns the typed view, and unbind nulls the fields after dropping its own
 * target reference. findRequiredViewAsType throws when a view is missing or is not of the
 * requested class. A broken row layout therefore shows up as an exception, with the field name in
 * its message, at the moment the holder is created.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.ui.widget.AvatarView;

public class ChatGiftOthersViewHolder_ViewBinding implements Unbinder {
  private ChatGiftOthersViewHolder target;

  @UiThread
  public ChatGiftOthersViewHolder_ViewBinding(ChatGiftOthersViewHolder target, View source) {
    this.target = target;

    target.rootRl = Utils.findRequiredViewAsType(source, 2131232150, "field 'rootRl'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, 2131232152, "field 'timeTv'", AppCompatTextView.class);
    target.giftIv = Utils.findRequiredViewAsType(source, 2131232149, "field 'giftIv'", AppCompatImageView.class);
    target.avatarAv = Utils.findRequiredViewAsType(source, 2131232148, "field 'avatarAv'", AvatarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGiftOthersViewHolder target = this.target;
    // Once target is null, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRl = null;
    target.timeTv = null;
    target.giftIv = null;
    target.avatarAv = null;
  }
}
