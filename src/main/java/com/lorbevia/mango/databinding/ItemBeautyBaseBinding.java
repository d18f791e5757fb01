/*
 * Binds a ConstraintLayout row holding two AppCompatImageViews, an AppCompatTextView and a
 * GradientBorderView, all required. bind looks them up one at a time under the root and overwrites
 * id before each lookup, so a failure leaves id at the view that was not found. When every lookup
 * succeeds, the four children and the root go into one binding with final fields; the first
 * missing child stops the search and throws.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.GradientBorderView;

public final class ItemBeautyBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatImageView badgeView;

  @NonNull
  public final GradientBorderView borderView;

  private ItemBeautyBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleView,
      @NonNull AppCompatImageView badgeView, @NonNull GradientBorderView borderView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.badgeView = badgeView;
    this.borderView = borderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyBaseBinding bind(@NonNull View rootView) {
    // id holds the view id reported when a required view is missing.
    int id;
    missingId: {
      // The lookups run in the order icon, title, badge, border. If the title is missing, for
      // example, id still holds the title's value when the break fires, and the badge and border
      // are never searched.
      id = 2131230958;
      AppCompatImageView iconView = (AppCompatImageView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131230959;
      AppCompatTextView titleView = (AppCompatTextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131230960;
      AppCompatImageView badgeView = (AppCompatImageView) rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      id = 2131230962;
      GradientBorderView borderView = (GradientBorderView) rootView.findViewById(id);
      if (borderView == null) {
        break missingId;
      }

      return new ItemBeautyBaseBinding((ConstraintLayout) rootView, iconView, titleView, badgeView,
          borderView);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
