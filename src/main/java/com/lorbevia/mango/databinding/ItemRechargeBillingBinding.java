/*
 * Holds the views of a billing row inside a LinearLayoutCompat: a title, a price in a
 * FuturaBoldTextView, a subtitle, a badge ConstraintLayout and an arrow image. The constructor is
 * private, so bind is the only builder. bind runs six lookups in a fixed order and either builds
 * the binding from them or throws with the first missing id.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

/** Binding for {@code item_recharge_billing}. */
public final class ItemRechargeBillingBinding implements ViewBinding {
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  @NonNull
  public final FuturaBoldTextView priceText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView subtitleText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout badgeLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView arrowImage;

  /**
   * Takes the views in the order bind finds them, after the root; several share the
   * AppCompatTextView type, so a swapped argument would still compile and put a view in the wrong
   * field.
   */
  private ItemRechargeBillingBinding(
      @NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
      @NonNull androidx.appcompat.widget.AppCompatTextView labelText,
      @NonNull androidx.appcompat.widget.AppCompatTextView titleText,
      @NonNull FuturaBoldTextView priceText,
      @NonNull androidx.appcompat.widget.AppCompatTextView subtitleText,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout badgeLayout,
      @NonNull androidx.appcompat.widget.AppCompatImageView arrowImage
  ) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.badgeLayout = badgeLayout;
    this.arrowImage = arrowImage;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeBillingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // All six ids must resolve, labelText's included. For example, if the first three are found
    // and the subtitle is not, id holds 2131233305 when the block is left, and that name ends the
    // error.
    missingId: {
      id = 2131231378;
      androidx.appcompat.widget.AppCompatTextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131231442;
      androidx.appcompat.widget.AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231444;
      FuturaBoldTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131233305;
      androidx.appcompat.widget.AppCompatTextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131233461;
      androidx.constraintlayout.widget.ConstraintLayout badgeLayout = rootView.findViewById(id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = 2131233542;
      androidx.appcompat.widget.AppCompatImageView arrowImage = rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat, even after every child
      // lookup has passed.
      return new ItemRechargeBillingBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView,
          labelText, titleText, priceText, subtitleText, badgeLayout, arrowImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
