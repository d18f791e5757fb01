/*
 * Implements ViewBinding with one ConstraintLayout root field that getRoot returns as is, with no
 * inflate or bind.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AudioUserViewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
