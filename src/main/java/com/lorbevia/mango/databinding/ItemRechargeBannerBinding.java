/*
 * Finds an icon image, a title text view and a LinearLayoutCompat inside a ConstraintLayout banner
 * once, and keeps them as final fields. The constructor is private, so bind is the entry point.
 * bind checks each child in turn and either builds the binding or throws, naming the first missing
 * view.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for {@code item_recharge_banner}. */
public final class ItemRechargeBannerBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat contentLayout;

  private ItemRechargeBannerBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.appcompat.widget.AppCompatImageView iconImage,
      @NonNull androidx.appcompat.widget.AppCompatTextView titleText,
      @NonNull androidx.appcompat.widget.LinearLayoutCompat contentLayout
  ) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The lookup order decides which view is blamed: if the icon is present but the title is
    // absent, id is 2131231339 on leaving, so that name goes into the message even if
    // contentLayout is also absent.
    missingId: {
      id = 2131231176;
      androidx.appcompat.widget.AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131231339;
      androidx.appcompat.widget.AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131233462;
      androidx.appcompat.widget.LinearLayoutCompat contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // all lookups have passed.
      return new ItemRechargeBannerBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          iconImage, titleText, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
