/*
 * Binds a settings row made of a ConstraintLayout root holding an icon image, a label text and an
 * arrow image, each required. bind looks them up in that order and sets id before every lookup. On
 * the first null it breaks to a shared path that throws a NullPointerException naming that id's
 * resource, so a binding is returned only when all three are found.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCamSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView labelView;

  @NonNull
  public final AppCompatImageView arrowView;

  private ItemCamSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView labelView,
      @NonNull AppCompatImageView arrowView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelView = labelView;
    this.arrowView = arrowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCamSettingBinding bind(@NonNull View rootView) {
    // id holds the view id reported when a required view is missing.
    int id;
    missingId: {
      id = 2131231222;
      AppCompatImageView iconView = (AppCompatImageView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131232813;
      AppCompatTextView labelView = (AppCompatTextView) rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      // If the arrow is the one missing, id already holds the arrow's value, so the message names
      // the arrow and not the label found just before.
      id = 2131233615;
      AppCompatImageView arrowView = (AppCompatImageView) rootView.findViewById(id);
      if (arrowView == null) {
        break missingId;
      }

      return new ItemCamSettingBinding((ConstraintLayout) rootView, iconView, labelView, arrowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
