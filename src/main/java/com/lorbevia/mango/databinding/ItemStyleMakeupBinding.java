/*
 * Binds a ConstraintLayout item to a label text, a preview image and a GradientBorderView. The
 * static bind looks up all three by id and constructs the binding only when every one exists.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.GradientBorderView;

public final class ItemStyleMakeupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id makeup_label_text.
   */
  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final GradientBorderView borderView;

  private ItemStyleMakeupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatImageView previewImage,
      @NonNull GradientBorderView borderView) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.previewImage = previewImage;
    this.borderView = borderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches makeup_label_text, preview_image, then border_view, setting id before each lookup.
   * Example: if preview_image is absent, border_view is never searched and the message names
   * preview_image.
   */
  @NonNull
  public static ItemStyleMakeupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.makeup_label_text;
      AppCompatTextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.preview_image;
      AppCompatImageView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.border_view;
      // A view with border_view that is not a GradientBorderView throws ClassCastException here
      // instead of yielding null.
      GradientBorderView borderView = rootView.findViewById(id);
      if (borderView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or the cast throws.
      return new ItemStyleMakeupBinding((ConstraintLayout) rootView, labelText, previewImage,
          borderView);
    }
    // Only reached by break; getResourceName gives the failed id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
