/*
 * Binds a ConstraintLayout-rooted layout with an image view, a text view, a RecyclerView and a
 * check box. bind() finds each child by ID in turn and returns a binding only if all four exist.
 * The first missing child ends the search, and the resource name of its ID goes into a
 * NullPointerException message.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewstubMusicManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  private ViewstubMusicManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatCheckBox checkBox) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.recyclerView = recyclerView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubMusicManageBinding bind(@NonNull View rootView) {
    // Kept outside the block so the exception path knows which lookup failed.
    int id;
    missingId: {
      id = 2131231294;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231418;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131232544;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131233623;
      AppCompatCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup has succeeded, so a
      // wrong root type surfaces as ClassCastException rather than as a missing-view error.
      return new ViewstubMusicManageBinding((ConstraintLayout) rootView, imageView, textView,
          recyclerView, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind() declares nothing and callers are not required to
    // handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
