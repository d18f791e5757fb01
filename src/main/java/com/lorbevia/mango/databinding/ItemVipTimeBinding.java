/*
 * Holds typed references to the views of one VIP time item so callers can set text without
 * repeated lookups. The static bind method searches the given root for each required view in a
 * fixed order. It fails with a NullPointerException naming the first view it cannot find, and
 * otherwise hands every found view to the private constructor. Callers then reach the views
 * through the public final fields and the root through getRoot.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

import com.lorbevia.mango.R;
/**
 * Instances come only from bind, since the constructor is private; each field is set once and
 * never changes afterward.
 */
public final class ItemVipTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVipTime;

  @NonNull
  public final AppCompatTextView tvDiamondAmount;

  @NonNull
  public final AppCompatTextView tvDiamondTitle;

  @NonNull
  public final FuturaBoldTextView tvMonthAmount;

  @NonNull
  public final FuturaBoldTextView tvMonthTitle;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  /**
   * Stores each located view in its field; called only from bind after all lookups succeed, so no
   * argument is null.
   */
  private ItemVipTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clVipTime,
      @NonNull AppCompatTextView tvDiamondAmount, @NonNull AppCompatTextView tvDiamondTitle,
      @NonNull AppCompatImageView tvDiscount, @NonNull FuturaBoldTextView tvMonthAmount,
      @NonNull FuturaBoldTextView tvMonthTitle, @NonNull LinearLayoutCompat tvRecAreaLayout, @NonNull AppCompatTextView durationText, @NonNull ConstraintLayout layout, @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText) {
    this.rootView = rootView;
    this.clVipTime = clVipTime;
    this.tvDiamondAmount = tvDiamondAmount;
    this.tvDiamondTitle = tvDiamondTitle;
    this.tvMonthAmount = tvMonthAmount;
    this.tvMonthTitle = tvMonthTitle;
    this.durationText = durationText;
    this.layout = layout;
    this.priceText = priceText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up views under rootView with findViewById, which searches the root and its descendants.
   * The first missing view ends the search with a NullPointerException whose message carries that
   * view's resource name, so a layout that lacks any required id never produces a half-filled
   * binding.
   */
  @NonNull
  public static ItemVipTimeBinding bind(@NonNull View rootView) {
    int id;
    // Views looked up by numeric id leave this labeled block with break and record the id, so one
    // shared throw at the end builds the message for all of them.
    missingId: {
      ConstraintLayout clVipTime = rootView.findViewById(2131231314);
      if (clVipTime == null) {
        id = 2131231314;
        break missingId;
      }

      AppCompatTextView tvDiamondAmount = rootView.findViewById(2131231405);
      if (tvDiamondAmount == null) {
        id = 2131231405;
        break missingId;
      }

      AppCompatTextView tvDiamondTitle = rootView.findViewById(2131231407);
      if (tvDiamondTitle == null) {
        id = 2131231407;
        break missingId;
      }

      AppCompatImageView tvDiscount = rootView.findViewById(2131231454);
      if (tvDiscount == null) {
        id = 2131231454;
        break missingId;
      }

      FuturaBoldTextView tvMonthAmount = rootView.findViewById(2131231464);
      if (tvMonthAmount == null) {
        id = 2131231464;
        break missingId;
      }

      FuturaBoldTextView tvMonthTitle = rootView.findViewById(2131232513);
      if (tvMonthTitle == null) {
        id = 2131232513;
        break missingId;
      }

      LinearLayoutCompat tvRecAreaLayout = rootView.findViewById(2131232514);
      if (tvRecAreaLayout == null) {
        id = 2131232514;
        break missingId;
      }

      // From here the lookups use named R.id constants and throw at once rather than breaking out,
      // yet the message text is the same as in the shared path.
      AppCompatTextView durationText = rootView.findViewById(R.id.duration_text);
      if (durationText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.duration_text)));
      }
      ConstraintLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.layout)));
      }
      AppCompatTextView priceText = rootView.findViewById(R.id.price_text);
      if (priceText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.price_text)));
      }
      AppCompatTextView primaryText = rootView.findViewById(R.id.primary_text);
      if (primaryText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.primary_text)));
      }
      AppCompatTextView secondaryText = rootView.findViewById(R.id.secondary_text);
      if (secondaryText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.secondary_text)));
      }
      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top-level
      // view is of another type, even when every child id was found.
      return new ItemVipTimeBinding((ConstraintLayout) rootView, clVipTime, tvDiamondAmount,
          tvDiamondTitle, tvDiscount, tvMonthAmount, tvMonthTitle, tvRecAreaLayout, durationText, layout, priceText, primaryText, secondaryText);
    }
    // Reached only through a break; getResourceName turns the recorded numeric id into its
    // package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
