/*
 * Sets and clears ChatBlackViewHolder's three view fields. The constructor looks up each numeric
 * id in source and throws if a view is missing or has another class. unbind nulls the three
 * fields.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatBlackViewHolder_ViewBinding implements Unbinder {
  private ChatBlackViewHolder target;

  @UiThread
  public ChatBlackViewHolder_ViewBinding(ChatBlackViewHolder target, View source) {
    this.target = target;

    target.rootRl = Utils.findRequiredViewAsType(source, 2131232183, "field 'rootRl'", RelativeLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, 2131232186, "field 'timeTv'", AppCompatTextView.class);
    target.textTv = Utils.findRequiredViewAsType(source, 2131232185, "field 'textTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatBlackViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootRl = null;
    target.timeTv = null;
    target.textTv = null;
  }
}
