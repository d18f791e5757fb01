/*
 * Binds a ConstraintLayout item holding preview and icon images, a label text, a
 * GradientBorderView and two badge images, all required. bind resolves the first four through
 * numeric ids tracked in id, so their failures share the error path at the end. The two badges are
 * found through R.id constants and throw their own NullPointerException on the spot. Either way
 * the message names the missing view's resource, and on success the binding's final public fields
 * are set from the views found.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.GradientBorderView;

import com.lorbevia.mango.R;
public final class ItemBeautyEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView previewView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final GradientBorderView borderView;

  @NonNull
  public final AppCompatImageView selectedBadge;

  @NonNull
  public final AppCompatImageView stateBadge;

  private ItemBeautyEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView previewView, @NonNull AppCompatImageView iconView,
      @NonNull AppCompatTextView labelView, @NonNull GradientBorderView borderView, @NonNull AppCompatImageView selectedBadge, @NonNull AppCompatImageView stateBadge) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.iconView = iconView;
    this.borderView = borderView;
    this.selectedBadge = selectedBadge;
    this.stateBadge = stateBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyEffectBinding bind(@NonNull View rootView) {
    // id holds the view id reported when a required view is missing.
    int id;
    missingId: {
      // The checks stop at the first missing view: if the preview is absent, nothing after it is
      // searched.
      id = 2131230968;
      AppCompatImageView previewView = (AppCompatImageView) rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = 2131230969;
      AppCompatImageView iconView = (AppCompatImageView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131230970;
      AppCompatTextView labelView = (AppCompatTextView) rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = 2131230972;
      GradientBorderView borderView = (GradientBorderView) rootView.findViewById(id);
      if (borderView == null) {
        break missingId;
      }

      // The badges neither touch id nor break out of the block. Each builds its message from its
      // own R.id constant, so a missing badge never reaches the shared error path.
      AppCompatImageView selectedBadge = rootView.findViewById(R.id.selected_badge);
      if (selectedBadge == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.selected_badge)));
      }
      AppCompatImageView stateBadge = rootView.findViewById(R.id.state_badge);
      if (stateBadge == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.state_badge)));
      }
      // Reaching here means all six lookups returned non-null, so every @NonNull field is filled.
      return new ItemBeautyEffectBinding((ConstraintLayout) rootView, previewView, iconView,
          labelView, borderView, selectedBadge, stateBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
