/*
 * Connects ChatActivityViewHolder's nine fields to views in a row. The constructor looks up each
 * id in source and assigns the typed result to the matching field, and unbind sets every field
 * back to null. Utils.findRequiredViewAsType throws, naming the field, when a view is missing or
 * of another class, so the row layout must provide all nine views. The target reference is kept
 * only so that unbind can reach the holder.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;

public class ChatActivityViewHolder_ViewBinding implements Unbinder {
  private ChatActivityViewHolder target;

  @UiThread
  public ChatActivityViewHolder_ViewBinding(ChatActivityViewHolder target, View source) {
    this.target = target;

    // Each id is paired with a field-name string that is used only in the exception message if the
    // lookup fails.
    target.rootRl = Utils.findRequiredViewAsType(source, 2131232143, "field 'rootRl'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, 2131232146, "field 'timeTv'", AppCompatTextView.class);
    target.textTv = Utils.findRequiredViewAsType(source, 2131232145, "field 'textTv'", AppCompatTextView.class);
    target.imgIv = Utils.findRequiredViewAsType(source, 2131232140, "field 'imgIv'", AppCompatImageView.class);
    target.mixLl = Utils.findRequiredViewAsType(source, R.id.mix_ll, "field 'mixLl'", LinearLayoutCompat.class);
    target.mixImgIv = Utils.findRequiredViewAsType(source, R.id.mix_img_iv, "field 'mixImgIv'", AppCompatImageView.class);
    target.mixTextTv = Utils.findRequiredViewAsType(source, R.id.mix_text_tv, "field 'mixTextTv'", AppCompatTextView.class);
    target.mOfficialAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_official, "field 'mOfficialAvatar'", FrameLayout.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mUserAvatar'", AvatarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivityViewHolder target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw IllegalStateException
    // rather than clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRl = null;
    target.timeTv = null;
    target.textTv = null;
    target.imgIv = null;
    target.mixLl = null;
    target.mixImgIv = null;
    target.mixTextTv = null;
    target.mOfficialAvatar = null;
    target.mUserAvatar = null;
  }
}
