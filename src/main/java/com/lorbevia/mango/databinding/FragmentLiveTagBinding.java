/*
 * Gives typed access to a title text view and a tag RecyclerView inside a layout whose root is a
 * ConstraintLayout. bind finds both children in order. If either is missing, it throws a
 * NullPointerException naming the first missing resource. Otherwise it casts the root and builds
 * the binding, whose getRoot returns that root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentLiveTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RecyclerView tagRecyclerView;

  private FragmentLiveTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull RecyclerView tagRecyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.tagRecyclerView = tagRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveTagBinding bind(@NonNull View rootView) {
    int id;
    // Left with the id of the first required view that is missing.
    missingId: {
      // Worked case: if the title view is absent, the break leaves id at 2131233872, and the
      // message names that resource.
      id = 2131233872;
      AppCompatTextView titleText = rootView.findViewById(2131233872);
      if (titleText == null) {
        break missingId;
      }

      id = 2131233877;
      RecyclerView tagRecyclerView = rootView.findViewById(2131233877);
      if (tagRecyclerView == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A root of another class gives
      // ClassCastException here.
      return new FragmentLiveTagBinding((ConstraintLayout) rootView, titleText, tagRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
