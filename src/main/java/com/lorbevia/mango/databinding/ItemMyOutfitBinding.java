/*
 * Binds a ConstraintLayout item with an icon, a title, a preview image, a lock image, a badge
 * image and a price text. bind also requires a FuturaBoldTextView that the constructor does not
 * store. Children are looked up in a fixed order, and the first null result stops binding with a
 * NullPointerException naming that ID, so no partly bound instance is returned.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ItemMyOutfitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final AppCompatImageView lockImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatTextView priceText;

  // futuraText is only required to be present and is not kept
  private ItemMyOutfitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView previewImage, @NonNull FuturaBoldTextView futuraText,
      @NonNull AppCompatImageView lockImage, @NonNull AppCompatImageView badgeImage,
      @NonNull AppCompatTextView priceText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.previewImage = previewImage;
    this.lockImage = lockImage;
    this.badgeImage = badgeImage;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOutfitBinding bind(@NonNull View rootView) {
    AppCompatImageView iconImage = rootView.findViewById(2131231526);
    if (iconImage == null) {
      String missingId = rootView.getResources().getResourceName(2131231526);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This ID is resolved only within this root. ItemMultiplePkContributionBinding binds the same
    // number as a GradientTextView, and the two do not conflict because each binding searches its
    // own tree.
    AppCompatTextView titleText = rootView.findViewById(2131232932);
    if (titleText == null) {
      String missingId = rootView.getResources().getResourceName(2131232932);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppCompatImageView previewImage = rootView.findViewById(2131233056);
    if (previewImage == null) {
      String missingId = rootView.getResources().getResourceName(2131233056);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This view is checked only for presence. Without this lookup, a layout missing the Futura
    // text would still bind, since no field depends on it.
    FuturaBoldTextView futuraText = rootView.findViewById(2131233058);
    if (futuraText == null) {
      String missingId = rootView.getResources().getResourceName(2131233058);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppCompatImageView lockImage = rootView.findViewById(2131233301);
    if (lockImage == null) {
      String missingId = rootView.getResources().getResourceName(2131233301);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppCompatImageView badgeImage = rootView.findViewById(2131233873);
    if (badgeImage == null) {
      String missingId = rootView.getResources().getResourceName(2131233873);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This is the last lookup, so the price text reaches its field only after all six earlier
    // children were found.
    AppCompatTextView priceText = rootView.findViewById(2131234091);
    if (priceText == null) {
      String missingId = rootView.getResources().getResourceName(2131234091);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // futuraText is passed between previewImage and lockImage and then discarded by the
    // constructor. The image arguments around it share a type, so an ordering slip compiles
    // without error.
    return new ItemMyOutfitBinding((ConstraintLayout) rootView, iconImage, titleText, previewImage,
        futuraText, lockImage, badgeImage, priceText);
  }
}
