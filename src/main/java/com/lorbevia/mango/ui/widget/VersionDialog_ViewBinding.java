/*
 * Fills a VersionDialog's three text view fields from the source view by id, and unbind nulls them
 * again. unbind can run once only: it clears the stored target first, so a repeated call throws
 * IllegalStateException.
 */
package com.lorbevia.mango.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class VersionDialog_ViewBinding implements Unbinder {
  private VersionDialog target;

  @UiThread
  public VersionDialog_ViewBinding(VersionDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not an AppCompatTextView.
    target.updateInfoTv = Utils.findRequiredViewAsType(source, R.id.update_info_tv, "field 'updateInfoTv'", AppCompatTextView.class);
    target.updateTv = Utils.findRequiredViewAsType(source, R.id.update_tv, "field 'updateTv'", AppCompatTextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateInfoTv = null;
    target.updateTv = null;
    target.cancelTv = null;
  }
}
