/*
 * Binds a ConstraintLayout root to a title text and an action text. bind looks up both by id, in
 * that order, and throws a NullPointerException naming the resource of the first one missing.
 * Otherwise it builds the binding with the cast root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewstubCertPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView actionText;

  private ViewstubCertPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubCertPassBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each lookup, so a break leaves it pointing at the view that
    // was not found.
    missingId: {
      id = 2131230929;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131233985;
      AppCompatTextView actionText = (AppCompatTextView) rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // Reached only when both texts exist; the root must be a ConstraintLayout for the cast.
      return new ViewstubCertPassBinding((ConstraintLayout) rootView, titleText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
