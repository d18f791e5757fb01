/*
 * Binds the popw_party_pk_select layout to three required option views. inflate inflates the
 * layout unattached and passes its root to bind. bind looks up the option ids in order a, b, c and
 * throws for the first one it cannot find, so a binding always holds all three. The fields are
 * final and set only by the private constructor.
 */
package com.lorbevia.mango.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.lorbevia.mango.R;
public final class PopwPartyPkSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the fields offer only View methods; a subclass method needs a cast by
   * the caller.
   */
  @NonNull
  public final View optionAView;

  @NonNull
  public final View optionBView;

  @NonNull
  public final View optionCView;

  private PopwPartyPkSelectBinding(@NonNull ConstraintLayout rootView, @NonNull View optionAView, @NonNull View optionBView, @NonNull View optionCView) {
    this.rootView = rootView;
    this.optionAView = optionAView;
    this.optionBView = optionBView;
    this.optionCView = optionCView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwPartyPkSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwPartyPkSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, which bind then casts; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.popw_party_pk_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwPartyPkSelectBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. A break jumps past the return to the throw, which reports that
    // id. For example, if b and c are both missing, only option_b_view is named.
    missingId: {
      id = R.id.option_a_view;
      View optionAView = rootView.findViewById(id);
      if (optionAView == null) {
        break missingId;
      }

      id = R.id.option_b_view;
      View optionBView = rootView.findViewById(id);
      if (optionBView == null) {
        break missingId;
      }

      id = R.id.option_c_view;
      View optionCView = rootView.findViewById(id);
      if (optionCView == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws.
      return new PopwPartyPkSelectBinding((ConstraintLayout) rootView, optionAView, optionBView, optionCView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
