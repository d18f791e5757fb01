/*
 * Binds a contribution item with a ConstraintLayout root to eight image and text views that
 * callers use directly. bind checks ten IDs in a fixed order, and the list includes two
 * LinearLayoutCompat containers whose absence also stops binding. The content argument is the root
 * itself rather than a looked-up child. The first absent ID ends the search and is reported by
 * resource name through a NullPointerException.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

public final class ItemPkContributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatImageView frameView;

  @NonNull
  public final GradientTextView gradientLabel;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final FuturaBoldTextView boldLabel;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatImageView rankIcon;

  @NonNull
  public final AppCompatImageView crownIcon;

  /**
   * Parameters follow the lookup order in bind, with content placed where bind reads the root.
   * Adding or reordering a required view means changing both places together.
   */
  private ItemPkContributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull LinearLayoutCompat badgeLayout,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView frameView,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull GradientTextView gradientLabel,
      @NonNull AppCompatTextView valueText, @NonNull FuturaBoldTextView boldLabel,
      @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatImageView rankIcon,
      @NonNull AppCompatImageView crownIcon) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.frameView = frameView;
    this.gradientLabel = gradientLabel;
    this.valueText = valueText;
    this.boldLabel = boldLabel;
    this.badgeIcon = badgeIcon;
    this.rankIcon = rankIcon;
    this.crownIcon = crownIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkContributionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iconView;
      AppCompatImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      // If iconView is present but badgeLayout is not, the exception names badgeLayout and none of
      // the later views are searched.
      id = R.id.badgeLayout;
      LinearLayoutCompat badgeLayout = rootView.findViewById(id);
      if (badgeLayout == null) {
        break missingId;
      }

      // content is the root cast to ConstraintLayout, not a lookup, so it leaves id unchanged. If
      // the root is some other type, ClassCastException is thrown here, before frameView and the
      // later views are checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.frameView;
      AppCompatImageView frameView = rootView.findViewById(id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayoutCompat bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.gradientLabel;
      GradientTextView gradientLabel = rootView.findViewById(id);
      if (gradientLabel == null) {
        break missingId;
      }

      id = R.id.valueText;
      AppCompatTextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.boldLabel;
      FuturaBoldTextView boldLabel = rootView.findViewById(id);
      if (boldLabel == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      AppCompatImageView badgeIcon = rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.rankIcon;
      AppCompatImageView rankIcon = rootView.findViewById(id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.crownIcon;
      AppCompatImageView crownIcon = rootView.findViewById(id);
      if (crownIcon == null) {
        break missingId;
      }

      // The root is cast again here. Because the earlier cast already succeeded, this one cannot
      // fail.
      return new ItemPkContributionBinding((ConstraintLayout) rootView, iconView, badgeLayout,
          content, frameView, bottomLayout, gradientLabel, valueText, boldLabel, badgeIcon, rankIcon,
          crownIcon);
    }
    // For example, if only rankIcon is absent, the eight lookups before it succeed, id holds
    // R.id.rankIcon, and crownIcon is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
