/*
 * Generated ButterKnife binding that assigns the dialog's RecyclerView field from the inflated
 * layout and clears it again on unbind.
 */
package com.lorbevia.mango.ui.me.wallet.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class ChargeSupportedCountryDialog_ViewBinding implements Unbinder {

  private ChargeSupportedCountryDialog target;

  @UiThread
  public ChargeSupportedCountryDialog_ViewBinding(ChargeSupportedCountryDialog target,
      View source) {
    this.target = target;

    // Throws if rv_countries is missing or is not a RecyclerView. The quoted string names the
    // field in that error.
    target.mCountryRv = Utils.findRequiredViewAsType(source, R.id.rv_countries, "field 'mCountryRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeSupportedCountryDialog target = this.target;
    // target is nulled on the first unbind, so a second call lands here and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCountryRv = null;
  }
}
