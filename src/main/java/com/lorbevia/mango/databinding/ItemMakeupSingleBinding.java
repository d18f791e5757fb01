/*
 * Binds a view tree under a ConstraintLayout root: background and icon images, a name text, a
 * GradientBorderView border, a cover image, a label text and a selected-state image. bind finds
 * the first four by numeric ID inside the labelled block and the other three by R.id constants,
 * then calls the private constructor. The constructor's argument order differs from the field
 * order, so bind's call must keep the order bgImage, iconImage, nameText, borderView, coverImage,
 * labelText, selectedImage.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.GradientBorderView;

import com.lorbevia.mango.R;
public final class ItemMakeupSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GradientBorderView borderView;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatImageView selectedImage;

  private ItemMakeupSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImage, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView nameText, @NonNull GradientBorderView borderView, @NonNull AppCompatImageView coverImage, @NonNull AppCompatTextView labelText, @NonNull AppCompatImageView selectedImage) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.bgImage = bgImage;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.coverImage = coverImage;
    this.labelText = labelText;
    this.selectedImage = selectedImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeupSingleBinding bind(@NonNull View rootView) {
    int id;
    // The numeric lookups share one failure path: a null breaks out with id set to that lookup's
    // ID, for example 2131232759 if the border view is absent, and the exception after the block
    // names it.
    missingId: {
      id = 2131230960;
      AppCompatImageView bgImage = (AppCompatImageView) rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = 2131232756;
      AppCompatImageView iconImage = (AppCompatImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131232757;
      AppCompatTextView nameText = (AppCompatTextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131232759;
      GradientBorderView borderView = (GradientBorderView) rootView.findViewById(id);
      if (borderView == null) {
        break missingId;
      }

      // The R.id lookups each throw their own exception, because id is not assigned for them and
      // the shared path would name the border view's ID instead.
      AppCompatImageView coverImage = rootView.findViewById(R.id.cover_image);
      if (coverImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.cover_image)));
      }
      AppCompatTextView labelText = rootView.findViewById(R.id.label_text);
      if (labelText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.label_text)));
      }
      AppCompatImageView selectedImage = rootView.findViewById(R.id.selected_image);
      if (selectedImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.selected_image)));
      }
      // Passing arguments in the wrong order still compiles whenever the types match, for example
      // if bgImage and iconImage were swapped, so this call has to stay aligned with the
      // constructor.
      return new ItemMakeupSingleBinding((ConstraintLayout) rootView, bgImage, iconImage, nameText,
          borderView, coverImage, labelText, selectedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
