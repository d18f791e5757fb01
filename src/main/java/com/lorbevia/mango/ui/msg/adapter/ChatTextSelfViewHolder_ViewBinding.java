/*
 * Assigns the seven child views of a ChatTextSelfViewHolder row by id from the root view,
 * including the upload progress bar and error icon, and clears them on unbind. Each instance holds
 * one target, which is released once.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.ui.widget.AvatarView;

public class ChatTextSelfViewHolder_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind sets it to null, so null marks a binding that was already
   * released.
   */
  private ChatTextSelfViewHolder target;

  @UiThread
  public ChatTextSelfViewHolder_ViewBinding(ChatTextSelfViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws when its id is missing or belongs to a view of another
    // class, so all seven children must be in the inflated layout.
    target.rootRl = Utils.findRequiredViewAsType(source, 2131232195, "field 'rootRl'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, 2131232197, "field 'timeTv'", AppCompatTextView.class);
    target.textTv = Utils.findRequiredViewAsType(source, 2131232196, "field 'textTv'", AppCompatTextView.class);
    target.avatarAv = Utils.findRequiredViewAsType(source, 2131232192, "field 'avatarAv'", AvatarView.class);
    target.uploadingPbr = Utils.findRequiredViewAsType(source, 2131232194, "field 'uploadingPbr'", ProgressBar.class);
    target.uploadErrorIv = Utils.findRequiredViewAsType(source, 2131232193, "field 'uploadErrorIv'", AppCompatImageView.class);
    target.warnCl = Utils.findRequiredViewAsType(source, 2131232198, "field 'warnCl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatTextSelfViewHolder target = this.target;
    // A repeat unbind throws IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRl = null;
    target.timeTv = null;
    target.textTv = null;
    target.avatarAv = null;
    target.uploadingPbr = null;
    target.uploadErrorIv = null;
    target.warnCl = null;
  }
}
