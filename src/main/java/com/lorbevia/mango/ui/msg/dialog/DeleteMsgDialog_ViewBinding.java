/*
 * Wires DeleteMsgDialog's cancel and confirm views to its onClick through debounced listeners and
 * removes them again in unbind, which may be called only once.
 */
package com.lorbevia.mango.ui.msg.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class DeleteMsgDialog_ViewBinding implements Unbinder {
  private DeleteMsgDialog target;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public DeleteMsgDialog_ViewBinding(final DeleteMsgDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_delete_person_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_person_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target marks the binding as used, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops late clicks from reaching a dialog whose view has been
    // destroyed.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
