/*
 * Binds a coupon item whose root is a LinearLayoutCompat. inflate builds the view tree from the
 * item_coupon layout and hands it to bind, which resolves ten child views in a fixed order and
 * exposes nine of them as public fields. A missing child aborts with a NullPointerException naming
 * its resource, so a caller gets either a fully populated binding or an exception, never a partly
 * filled one.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final FuturaBoldTextView diamondTitleText;

  @NonNull
  public final AppCompatTextView expireText;

  @NonNull
  public final LinearLayoutCompat detailLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView originalPriceText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView tagText;

  /**
   * bind requires contentLayout to exist and passes it here, but no field keeps it, so callers
   * cannot reach it through this binding.
   */
  private ItemCouponBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView iconView, @NonNull FuturaBoldTextView diamondTitleText,
      @NonNull AppCompatTextView actionText, @NonNull AppCompatTextView countText,
      @NonNull LinearLayoutCompat detailLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView expireText, @NonNull AppCompatTextView originalPriceText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView tagText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.countText = countText;
    this.diamondTitleText = diamondTitleText;
    this.expireText = expireText;
    this.detailLayout = detailLayout;
    this.iconView = iconView;
    this.originalPriceText = originalPriceText;
    this.priceText = priceText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * view itself when attachToParent is true. In that case parent must be non-null, since addView
   * is called on it directly.
   */
  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes through the same checks as an externally inflated view, so a layout
    // lacking any required child fails here.
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the constant of the view
    // that was not found. For example, if priceText is absent, the eight lookups before it
    // succeeded and the message names priceText's resource.
    missingId: {
      id = 2131231010;
      AppCompatImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131231464;
      FuturaBoldTextView diamondTitleText = rootView.findViewById(id);
      if (diamondTitleText == null) {
        break missingId;
      }

      id = 2131231550;
      AppCompatTextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131232013;
      AppCompatTextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = 2131233092;
      LinearLayoutCompat detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = 2131233753;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView expireText = rootView.findViewById(id);
      if (expireText == null) {
        break missingId;
      }

      id = 2131234083;
      AppCompatTextView originalPriceText = rootView.findViewById(id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = 2131234084;
      AppCompatTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131234092;
      AppCompatTextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat. Any other root type throws
      // ClassCastException here, after all children were found.
      return new ItemCouponBinding((LinearLayoutCompat) rootView, iconView, diamondTitleText,
          actionText, countText, detailLayout, contentLayout, expireText, originalPriceText,
          priceText, tagText);
    }
    // Only reachable through a break, so id holds the constant of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
