/*
 * Holds typed references to two required child views, first_view and second_view, found once under
 * a ConstraintLayout root. Callers get an instance only through bind, which returns it fully
 * filled or throws.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class FragmentLiveTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  private FragmentLiveTypeBinding(@NonNull ConstraintLayout rootView, @NonNull View firstView,
      @NonNull View secondView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first null, so id still holds the failing id when the
    // block is left. With both views absent, the break happens at first_view, so only first_view
    // is named in the message.
    missingId: {
      id = R.id.first_view;
      View firstView = rootView.findViewById(id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.second_view;
      View secondView = rootView.findViewById(id);
      if (secondView == null) {
        break missingId;
      }

      return new FragmentLiveTypeBinding((ConstraintLayout) rootView, firstView, secondView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
