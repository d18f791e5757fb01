/*
 * Finds the two image views and one text view inside a ConstraintLayout row once, and keeps them
 * as final fields. The constructor is private, so bind is the only way to build one. bind looks up
 * each child in a fixed order and either returns a full binding or throws.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for {@code item_random_item}. */
public final class ItemRandomItemBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView firstImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView secondImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textView;

  private ItemRandomItemBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.appcompat.widget.AppCompatImageView firstImage,
      @NonNull androidx.appcompat.widget.AppCompatImageView secondImage,
      @NonNull androidx.appcompat.widget.AppCompatTextView textView
  ) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Stops at the first miss, so only that view is reported: with firstImage present and
   * secondImage absent, id is 2131232415 when the block is left, and its resource name ends the
   * message.
   */
  @NonNull
  public static ItemRandomItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = 2131232414;
      androidx.appcompat.widget.AppCompatImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131232415;
      androidx.appcompat.widget.AppCompatImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131232416;
      androidx.appcompat.widget.AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Even with all children found, this cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemRandomItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          firstImage, secondImage, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
