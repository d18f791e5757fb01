/*
 * Assigns the six child views of a ChatVipInviteOfficialViewHolder row from the root view by id
 * and sets them to null on unbind. Each instance binds one holder and can be unbound a single
 * time.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public class ChatVipInviteOfficialViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null.
   */
  private ChatVipInviteOfficialViewHolder target;

  @UiThread
  public ChatVipInviteOfficialViewHolder_ViewBinding(
      ChatVipInviteOfficialViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in the message.
    target.rootRl = Utils.findRequiredViewAsType(source, 2131232209, "field 'rootRl'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, 2131232211, "field 'timeTv'", AppCompatTextView.class);
    target.contentCL = Utils.findRequiredViewAsType(source, 2131232205, "field 'contentCL'", ConstraintLayout.class);
    target.titleFtv = Utils.findRequiredViewAsType(source, 2131232207, "field 'titleFtv'", FuturaBoldTextView.class);
    target.bodyTv = Utils.findRequiredViewAsType(source, 2131232210, "field 'bodyTv'", AppCompatTextView.class);
    target.actionTv = Utils.findRequiredViewAsType(source, 2131232204, "field 'actionTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatVipInviteOfficialViewHolder target = this.target;
    // Once target is null, any further unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRl = null;
    target.timeTv = null;
    target.contentCL = null;
    target.titleFtv = null;
    target.bodyTv = null;
    target.actionTv = null;
  }
}
