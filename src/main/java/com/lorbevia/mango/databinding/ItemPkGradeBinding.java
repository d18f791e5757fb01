/*
 * Binds a layout with a ConstraintLayout root to its single grade_icon image view, exposed as
 * gradeIcon. bind throws a NullPointerException carrying the resource name when that view is
 * absent.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ItemPkGradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView gradeIcon;

  private ItemPkGradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView gradeIcon) {
    this.rootView = rootView;
    this.gradeIcon = gradeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkGradeBinding bind(@NonNull View rootView) {
    // Reports the resource name if the child view is missing.
    int id;
    missingId: {
      id = R.id.grade_icon;
      AppCompatImageView gradeIcon = rootView.findViewById(id);
      if (gradeIcon == null) {
        break missingId;
      }

      // The root cast follows a successful lookup, so a root of another type fails with
      // ClassCastException rather than the missing-view exception.
      return new ItemPkGradeBinding((ConstraintLayout) rootView, gradeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
