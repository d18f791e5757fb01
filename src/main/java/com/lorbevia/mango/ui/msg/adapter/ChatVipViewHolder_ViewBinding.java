/*
 * Assigns the seven child views of a ChatVipViewHolder row by id from the root view and clears
 * them on unbind. It keeps one holder reference, which the first unbind releases.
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

public class ChatVipViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this instance sets, and then clears on unbind.
   */
  private ChatVipViewHolder target;

  @UiThread
  public ChatVipViewHolder_ViewBinding(ChatVipViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not in source or the view has another class;
    // the quoted field name goes into that error.
    target.rootRl = Utils.findRequiredViewAsType(source, 2131232213, "field 'rootRl'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, 2131232215, "field 'timeTv'", AppCompatTextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, 2131232212, "field 'avatarIv'", AppCompatImageView.class);
    target.contentCL = Utils.findRequiredViewAsType(source, 2131232202, "field 'contentCL'", ConstraintLayout.class);
    target.titleFtv = Utils.findRequiredViewAsType(source, 2131232203, "field 'titleFtv'", FuturaBoldTextView.class);
    target.bodyTv = Utils.findRequiredViewAsType(source, 2131232214, "field 'bodyTv'", AppCompatTextView.class);
    target.actionTv = Utils.findRequiredViewAsType(source, 2131232201, "field 'actionTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatVipViewHolder target = this.target;
    // Throws on a second unbind, because the first one already set target to null.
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
