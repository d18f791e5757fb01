/*
 * Binds a view tree whose ConstraintLayout root holds two icon images and a label text. bind looks
 * up four views by ID, and the constructor keeps the first, third and fourth as firstIcon,
 * secondIcon and labelText.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatImageView secondIcon;

  /**
   * Arguments map by position, not by name: the view that bind calls bgImage arrives here as
   * firstIcon, and the fourth argument becomes labelText.
   */
  private ItemMoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; for example, if the third view is not found, id stays at
    // 2131232396, the ID reported in the exception.
    missingId: {
      id = 2131232317;
      AppCompatImageView bgImage = (AppCompatImageView) rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = 2131232371;
      // bind cannot succeed unless this view is found, and it is passed to the constructor as its
      // second argument.
      AppCompatImageView rightIcon = (AppCompatImageView) rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131232396;
      AppCompatImageView secondIcon = (AppCompatImageView) rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131232480;
      AppCompatTextView labelText = (AppCompatTextView) rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      return new ItemMoreItemBinding((ConstraintLayout) rootView, bgImage, rightIcon, secondIcon,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
