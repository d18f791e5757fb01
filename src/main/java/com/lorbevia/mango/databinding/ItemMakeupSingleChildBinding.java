/*
 * Binds a view tree with a ConstraintLayout root to a cover image, a label text and a
 * GradientBorderView. bind looks them up by ID in that order and passes them to the constructor,
 * which stores each one in the field of the same name. Any view not found triggers a
 * NullPointerException naming its resource.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.GradientBorderView;

public final class ItemMakeupSingleChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GradientBorderView borderView;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatTextView labelText;

  private ItemMakeupSingleChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverImage, @NonNull AppCompatTextView labelText,
      @NonNull GradientBorderView borderView) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.coverImage = coverImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeupSingleChildBinding bind(@NonNull View rootView) {
    int id;
    // The three IDs are tried in ascending order; if the label lookup returns null, id stays
    // 2131232754, and that is the name resolved for the message.
    missingId: {
      id = 2131232753;
      AppCompatImageView coverImage = (AppCompatImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131232754;
      AppCompatTextView labelText = (AppCompatTextView) rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131232755;
      // The cast requires the found view to be a GradientBorderView; a view of any other type
      // throws ClassCastException instead.
      GradientBorderView borderView = (GradientBorderView) rootView.findViewById(id);
      if (borderView == null) {
        break missingId;
      }

      return new ItemMakeupSingleChildBinding((ConstraintLayout) rootView, coverImage, labelText,
          borderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
