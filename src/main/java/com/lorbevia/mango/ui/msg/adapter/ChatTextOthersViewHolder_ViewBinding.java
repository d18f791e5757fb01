/*
 * Assigns the six child views of a ChatTextOthersViewHolder row from the root view and later
 * releases them. The constructor is marked for the UI thread, and unbind may be called only once
 * per instance.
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

import com.lorbevia.mango.ui.widget.AvatarView;

public class ChatTextOthersViewHolder_ViewBinding implements Unbinder {
  private ChatTextOthersViewHolder target;

  @UiThread
  public ChatTextOthersViewHolder_ViewBinding(ChatTextOthersViewHolder target, View source) {
    this.target = target;

    // Every lookup needs the view to exist with the exact type named; a missing or wrongly typed
    // child throws, and the message names the field.
    target.rootRl = Utils.findRequiredViewAsType(source, 2131232189, "field 'rootRl'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, 2131232191, "field 'timeTv'", AppCompatTextView.class);
    target.textTv = Utils.findRequiredViewAsType(source, 2131232190, "field 'textTv'", AppCompatTextView.class);
    target.translateTv = Utils.findRequiredViewAsType(source, 2131232200, "field 'translateTv'", AppCompatTextView.class);
    target.avatarAv = Utils.findRequiredViewAsType(source, 2131232188, "field 'avatarAv'", AvatarView.class);
    target.warnCl = Utils.findRequiredViewAsType(source, 2131232198, "field 'warnCl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatTextOthersViewHolder target = this.target;
    // target is read and cleared before the fields are nulled, so a second call fails at the check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRl = null;
    target.timeTv = null;
    target.textTv = null;
    target.translateTv = null;
    target.avatarAv = null;
    target.warnCl = null;
  }
}
