/*
 * Binds a ConstraintLayout root to title, status and hint text views. bind looks up each by id in
 * that order and stops at the first missing one with a NullPointerException naming its resource.
 * Otherwise it builds the binding from the cast root and the three views.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewstubCertWaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView hintText;

  private ViewstubCertWaitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView statusText,
      @NonNull AppCompatTextView hintText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.statusText = statusText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubCertWaitBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the shared throw after the block always reports the
    // view that was not found.
    missingId: {
      id = 2131230929;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131232013;
      AppCompatTextView statusText = (AppCompatTextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131233484;
      AppCompatTextView hintText = (AppCompatTextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // This is reached only when all three texts exist; a root that is not a ConstraintLayout
      // fails the cast.
      return new ViewstubCertWaitBinding((ConstraintLayout) rootView, titleText, statusText,
          hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
