/*
 * Implements ViewBinding with getRoot alone, returning the held root typed as ConstraintLayout
 * rather than as a LinearLayoutCompat.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderMsgBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
