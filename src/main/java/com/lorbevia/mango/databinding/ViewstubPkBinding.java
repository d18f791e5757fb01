/*
 * Exposes a PkView as the root of this binding through getRoot(), with no child view fields.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.PkView;

public final class ViewstubPkBinding implements ViewBinding {
  @NonNull
  private PkView rootView;

  @Override
  @NonNull
  public PkView getRoot() {
    return rootView;
  }
}
