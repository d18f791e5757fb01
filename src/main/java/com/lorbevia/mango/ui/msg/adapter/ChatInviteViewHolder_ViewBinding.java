/*
 * Connects and disconnects ChatInviteViewHolder's five view fields. The constructor looks up four
 * numeric ids and one R.id constant in source, and each lookup throws if its view is missing or
 * not of the requested class. unbind takes the target, nulls the stored reference, and then sets
 * the five fields to null.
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

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;

public class ChatInviteViewHolder_ViewBinding implements Unbinder {
  private ChatInviteViewHolder target;

  @UiThread
  public ChatInviteViewHolder_ViewBinding(ChatInviteViewHolder target, View source) {
    this.target = target;

    target.rootRl = Utils.findRequiredViewAsType(source, 2131232170, "field 'rootRl'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, 2131232172, "field 'timeTv'", AppCompatTextView.class);
    target.textTv = Utils.findRequiredViewAsType(source, 2131232171, "field 'textTv'", AppCompatTextView.class);
    target.avatarAv = Utils.findRequiredViewAsType(source, 2131232168, "field 'avatarAv'", AvatarView.class);
    // contentCL must be a ConstraintLayout in the row layout, or this lookup throws.
    target.contentCL = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'contentCL'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInviteViewHolder target = this.target;
    // A repeated unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRl = null;
    target.timeTv = null;
    target.textTv = null;
    target.avatarAv = null;
    target.contentCL = null;
  }
}
