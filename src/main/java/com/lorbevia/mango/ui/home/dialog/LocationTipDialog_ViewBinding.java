/*
 * Routes both buttons of LocationTipDialog to its onViewClicked and detaches them on unbind. No
 * dialog fields are assigned, so unbind only clears this binding's own references and rejects a
 * second call.
 */
package com.lorbevia.mango.ui.home.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class LocationTipDialog_ViewBinding implements Unbinder {
  private LocationTipDialog target;

  private View cancelView;

  private View okView;

  @UiThread
  public LocationTipDialog_ViewBinding(final LocationTipDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id; the message names onViewClicked as the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.dialog_base_cancel_btn, "method 'onViewClicked'");
    cancelView = view;
    // Debouncing suppresses rapid repeated taps, so a quick double tap reports the choice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_base_ok_btn, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared directly, with no local copy, because no fields of the dialog need
    // nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing both listeners releases their references to the dialog held by the views.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
