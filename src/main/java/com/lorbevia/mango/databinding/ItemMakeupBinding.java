package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemMakeupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatImageView iconImage;

  private ItemMakeupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView bgImage, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Three consecutive ids are looked up in order. The first one missing is named in the exception.
   */
  @NonNull
  public static ItemMakeupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131232355;
      AppCompatImageView bgImage = (AppCompatImageView) rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = 2131232356;
      AppCompatImageView iconImage = (AppCompatImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131232357;
      // nameText must be present or bind fails, because the check runs before construction.
      AppCompatTextView nameText = (AppCompatTextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Arguments are matched by position: bgImage, iconImage, then nameText. The two image views
      // share a type, so an order mistake would compile unnoticed.
      return new ItemMakeupBinding((LinearLayoutCompat) rootView, bgImage, iconImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
