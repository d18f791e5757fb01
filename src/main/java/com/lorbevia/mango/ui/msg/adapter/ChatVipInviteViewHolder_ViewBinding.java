/*
 * Assigns the seven child views of a ChatVipInviteViewHolder row by id from the root view and
 * clears them on unbind. Its ids match those in ChatVipInviteOfficialViewHolder_ViewBinding, with
 * one extra lookup for the avatar.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public class ChatVipInviteViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private ChatVipInviteViewHolder target;

  @UiThread
  public ChatVipInviteViewHolder_ViewBinding(ChatVipInviteViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is not in source or the view is not of the named class, so the
    // layout must contain all seven children.
    target.rootRl = Utils.findRequiredViewAsType(source, 2131232209, "field 'rootRl'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, 2131232211, "field 'timeTv'", AppCompatTextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, 2131232208, "field 'avatarIv'", AppCompatImageView.class);
    target.contentCL = Utils.findRequiredViewAsType(source, 2131232205, "field 'contentCL'", ConstraintLayout.class);
    target.titleFtv = Utils.findRequiredViewAsType(source, 2131232207, "field 'titleFtv'", FuturaBoldTextView.class);
    target.bodyTv = Utils.findRequiredViewAsType(source, 2131232210, "field 'bodyTv'", AppCompatTextView.class);
    target.actionTv = Utils.findRequiredViewAsType(source, 2131232204, "field 'actionTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatVipInviteViewHolder target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRl = null;
    target.timeTv = null;
    target.avatarIv = null;
    target.contentCL = null;
    target.titleFtv = null;
    target.bodyTv = null;
    target.actionTv = null;
  }
}
