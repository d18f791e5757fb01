/*
 * Wraps a ConstraintLayout root and its one required image child; bind finds the child by resource
 * ID and throws a NullPointerException naming the missing ID instead of returning a partial
 * binding.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMultipleFloatingImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  private ItemMultipleFloatingImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipleFloatingImageBinding bind(@NonNull View rootView) {
    // The search covers rootView and its descendants, and a view of another class under this ID
    // fails at this assignment with a ClassCastException.
    AppCompatImageView image = rootView.findViewById(2131230947);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(2131230947);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
    // after the image was found.
    return new ItemMultipleFloatingImageBinding((ConstraintLayout) rootView, image);
  }
}
