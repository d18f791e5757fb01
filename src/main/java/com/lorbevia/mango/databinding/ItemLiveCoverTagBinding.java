/*
 * Wraps an inflated view tree whose root is a ConstraintLayout and which holds one image child and
 * one text child. Callers pass the root to bind, which looks up both children by ID and returns a
 * binding, or throws a NullPointerException naming the first ID it could not find.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemLiveCoverTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView tagIcon;

  @NonNull
  public final AppCompatTextView tagText;

  private ItemLiveCoverTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView tagIcon, @NonNull AppCompatTextView tagText) {
    this.rootView = rootView;
    this.tagIcon = tagIcon;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveCoverTagBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried; for
    // example, a null text lookup leaves id at 2131234091, and that resource name goes into the
    // exception.
    missingId: {
      id = 2131231367;
      AppCompatImageView tagIcon = (AppCompatImageView) rootView.findViewById(id);
      if (tagIcon == null) {
        break missingId;
      }

      id = 2131234091;
      AppCompatTextView tagText = (AppCompatTextView) rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      return new ItemLiveCoverTagBinding((ConstraintLayout) rootView, tagIcon, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
