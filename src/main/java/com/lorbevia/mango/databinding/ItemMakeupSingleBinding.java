package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.GradientBorderView;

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

  /**
   * borderView comes last here to match bind, which looks it up last. The field assignments may
   * come in any order.
   */
  private ItemMakeupSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImage, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView nameText, @NonNull GradientBorderView borderView) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.bgImage = bgImage;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Four children are required, and the first missing one, in the order below, is named in the
   * exception.
   */
  @NonNull
  public static ItemMakeupSingleBinding bind(@NonNull View rootView) {
    int id;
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

      // The cast needs the layout to use GradientBorderView (or a subclass) for this id; any other
      // class throws ClassCastException.
      id = 2131232759;
      GradientBorderView borderView = (GradientBorderView) rootView.findViewById(id);
      if (borderView == null) {
        break missingId;
      }

      // The root is cast, so the layout root must be a ConstraintLayout. The arguments follow the
      // constructor's parameter order, with borderView last.
      return new ItemMakeupSingleBinding((ConstraintLayout) rootView, bgImage, iconImage, nameText,
          borderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
