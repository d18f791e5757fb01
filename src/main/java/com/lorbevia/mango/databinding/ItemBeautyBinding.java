/*
 * Binds a ConstraintLayout row built from a title text, a SeekBar and a label text, and bind
 * succeeds only when all three are present. bind checks them in that order and throws on the first
 * one that is missing; the binding keeps the root and labelView.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemBeautyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView labelView;

  private ItemBeautyBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleView,
      @NonNull SeekBar seekBar, @NonNull AppCompatTextView labelView) {
    this.rootView = rootView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyBinding bind(@NonNull View rootView) {
    // id holds the view id reported when a required view is missing.
    int id;
    missingId: {
      id = 2131232126;
      AppCompatTextView titleView = (AppCompatTextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The title and seek bar lookups act as presence checks: if either returns null, bind throws
      // before the label is searched.
      id = 2131232127;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = 2131232129;
      AppCompatTextView labelView = (AppCompatTextView) rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three children were found.
      return new ItemBeautyBinding((ConstraintLayout) rootView, titleView, seekBar, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
