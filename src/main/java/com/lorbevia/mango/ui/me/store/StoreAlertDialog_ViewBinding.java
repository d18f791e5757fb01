/*
 * Connects StoreAlertDialog's layout to its click handler. The constructor finds the required ok
 * view and forwards debounced clicks to onOkClick. unbind detaches that listener and drops both
 * references.
 */
package com.lorbevia.mango.ui.me.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class StoreAlertDialog_ViewBinding implements Unbinder {
	
  private StoreAlertDialog target;

  private View okView;

  @UiThread
  public StoreAlertDialog_ViewBinding(StoreAlertDialog target, View view) {
    this.target = target;

    View clickView;
    // Throws if the layout has no view with this id, and names the handler method in the error
    // message.
    clickView = Utils.findRequiredView(view, R.id.ok_view, "method 'onOkClick'");
    okView = clickView;
    // Debounced, so a quick double tap does not call onOkClick twice.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreAlertDialog target = this.target;
    // A second call to unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
