/*
 * Looks up the message screen's title, list, reconnect and notification-prompt views in a root
 * view and stores them in a MsgFragment's fields. It also routes clicks on the notification prompt
 * to onOpenNotification. Both happen in the constructor, on the UI thread, before the fragment
 * uses those fields. unbind reverses the work once: it nulls the fields and detaches the click
 * listener.
 */
package com.lorbevia.mango.ui.msg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  /**
   * Held here as well as in the fragment's field, so unbind can still reach the view to detach its
   * listener after the fragment's field is nulled.
   */
  private View notificationNotOpenView;

  @UiThread
  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, 2131232270, "field 'mTitleTv'", AppCompatTextView.class);
    target.mMsgRv = Utils.findRequiredViewAsType(source, 2131232267, "field 'mMsgRv'", RecyclerView.class);
    target.mReconnectTv = Utils.findRequiredViewAsType(source, 2131232269, "field 'mReconnectTv'", AppCompatTextView.class);
    // One lookup serves as both the field value and the click source, so the view is fetched as a
    // plain View first and cast afterwards.
    view = Utils.findRequiredView(source, 2131232268, "field 'mNotificationNotOpenTv' and method 'onOpenNotification'");
    target.mNotificationNotOpenTv = Utils.castView(view, 2131232268, "field 'mNotificationNotOpenTv'", AppCompatTextView.class);
    this.notificationNotOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenNotification();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mMsgRv = null;
    target.mReconnectTv = null;
    target.mNotificationNotOpenTv = null;

    notificationNotOpenView.setOnClickListener(null);
    notificationNotOpenView = null;
  }
}
