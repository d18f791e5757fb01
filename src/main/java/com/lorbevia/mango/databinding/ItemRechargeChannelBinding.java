/*
 * Binds a channel row whose LinearLayoutCompat root holds name, detail and tag text views, an
 * amount in a FuturaBoldTextView, a badge ConstraintLayout and an icon. The constructor is
 * private, so bind is the only builder. bind looks up the six children in a fixed order and
 * returns a binding only when all of them are found.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

/** Binding for {@code item_recharge_channel}. */
public final class ItemRechargeChannelBinding implements ViewBinding {
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nameText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView detailText;

  @NonNull
  public final FuturaBoldTextView amountText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tagText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout badgeLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconImage;

  /**
   * Arguments follow bind's lookup order; three of them share the AppCompatTextView type, so a
   * swap between them would compile and put views in the wrong fields.
   */
  private ItemRechargeChannelBinding(
      @NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
      @NonNull androidx.appcompat.widget.AppCompatTextView nameText,
      @NonNull androidx.appcompat.widget.AppCompatTextView detailText,
      @NonNull FuturaBoldTextView amountText,
      @NonNull androidx.appcompat.widget.AppCompatTextView tagText,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout badgeLayout,
      @NonNull androidx.appcompat.widget.AppCompatImageView iconImage
  ) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.detailText = detailText;
    this.amountText = amountText;
    this.tagText = tagText;
    this.badgeLayout = badgeLayout;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeChannelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The six ids and their order match those in ItemRechargeBillingBinding.bind. If the name and
    // detail are found but the amount is not, id is 2131231444 on leaving, and that resource name
    // is reported.
    missingId: {
      id = 2131231378;
      androidx.appcompat.widget.AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131231442;
      androidx.appcompat.widget.AppCompatTextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131231444;
      FuturaBoldTextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131233305;
      androidx.appcompat.widget.AppCompatTextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = 2131233461;
      androidx.constraintlayout.widget.ConstraintLayout badgeLayout = rootView.findViewById(id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = 2131233542;
      androidx.appcompat.widget.AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here, even after all six
      // children were found.
      return new ItemRechargeChannelBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView,
          nameText, detailText, amountText, tagText, badgeLayout, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
