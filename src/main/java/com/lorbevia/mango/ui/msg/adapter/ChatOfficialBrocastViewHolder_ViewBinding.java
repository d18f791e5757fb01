/*
 * Fills and clears the view fields of a ChatOfficialBrocastViewHolder. The constructor finds each
 * child by id in the given root view and stores it on the holder. unbind later sets those fields
 * to null and drops the holder reference, and it can run only once per binding object.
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

public class ChatOfficialBrocastViewHolder_ViewBinding implements Unbinder {
  private ChatOfficialBrocastViewHolder target;

  @UiThread
  public ChatOfficialBrocastViewHolder_ViewBinding(ChatOfficialBrocastViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in source or the view is not of the given
    // class; the quoted field name goes into that error message.
    target.rootRl = Utils.findRequiredViewAsType(source, 2131232175, "field 'rootRl'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, 2131232178, "field 'timeTv'", AppCompatTextView.class);
    target.anchorAvatarIv = Utils.findRequiredViewAsType(source, 2131232174, "field 'anchorAvatarIv'", AppCompatImageView.class);
    target.textTv = Utils.findRequiredViewAsType(source, 2131232177, "field 'textTv'", AppCompatTextView.class);
    target.goTv = Utils.findRequiredViewAsType(source, 2131232176, "field 'goTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatOfficialBrocastViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRl = null;
    target.timeTv = null;
    target.anchorAvatarIv = null;
    target.textTv = null;
    target.goTv = null;
  }
}
