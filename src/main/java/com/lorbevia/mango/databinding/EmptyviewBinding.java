/*
 * Implements ViewBinding by handing back its private LinearLayoutCompat rootView field from
 * getRoot, with no child view fields or factory methods.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class EmptyviewBinding implements ViewBinding {
  @NonNull
  private LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
