/*
 * Inflates or binds the item_coupon_diamond_back layout, resolving three text views under a
 * ConstraintLayout root and exposing them as public fields. inflate ends in bind, so both entry
 * points apply the same presence checks. A missing view raises a NullPointerException carrying its
 * resource name.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

/**
 * Binding for a diamond-back coupon card.
 */
public final class ItemCouponDiamondBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  private ItemCouponDiamondBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent only lends layout parameters during inflation. When attachToParent is true it must be
   * non-null, because the view is added to it manually.
   */
  @NonNull
  public static ItemCouponDiamondBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coupon_diamond_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponDiamondBackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order labelText, titleText, valueText. A break leaves id on the first one
    // that is absent, and the code after the block reports it.
    missingId: {
      id = 2131231336;
      AppCompatTextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131231364;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131234088;
      AppCompatTextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only once all three views exist. The root must be a ConstraintLayout or the cast
      // throws.
      return new ItemCouponDiamondBackBinding((ConstraintLayout) rootView, labelText, titleText,
          valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
