/*
 * Binds a layout whose ConstraintLayout root contains one image view, found under the grade_icon
 * resource ID and exposed as image. bind throws a NullPointerException carrying the resource name
 * when that view is absent.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ItemPkBoardContributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  private ItemPkBoardContributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkBoardContributionBinding bind(@NonNull View rootView) {
    // Reports the resource name if the child view is missing.
    int id;
    missingId: {
      id = R.id.grade_icon;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of another type passes the null check and then
      // fails here with ClassCastException.
      return new ItemPkBoardContributionBinding((ConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
