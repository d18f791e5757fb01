/*
 * Gives typed access to a ConstraintLayout row and its three children: two AppCompatImageView
 * views and one AppCompatTextView. The static bind looks up each child by id under a given root
 * and builds an instance through the private constructor only when all three are found; otherwise
 * it throws, naming the first id it could not find.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ItemSeatSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatImageView actionImage;

  private ItemSeatSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatImageView actionImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.actionImage = actionImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up icon_image, then label_text, then action_image, and assigns id before each lookup, so
   * a break leaves id on the id that failed. Example: if label_text is absent, the error names
   * label_text and action_image is never looked up.
   */
  @NonNull
  public static ItemSeatSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_image;
      AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.action_image;
      AppCompatImageView actionImage = rootView.findViewById(id);
      if (actionImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new ItemSeatSettingBinding((ConstraintLayout) rootView, iconImage, labelText,
          actionImage);
    }
    // Reached only by break; getResourceName turns the int id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
