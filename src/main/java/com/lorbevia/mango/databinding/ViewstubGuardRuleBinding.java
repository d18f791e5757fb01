/*
 * Binds a layout whose root is a ConstraintLayout and which exposes no child views; bind only
 * casts the root, and getRoot returns it.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewstubGuardRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewstubGuardRuleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubGuardRuleBinding bind(@NonNull View rootView) {
    // Nothing is looked up here, so a root of any other type makes this cast throw
    // ClassCastException.
    return new ViewstubGuardRuleBinding((ConstraintLayout) rootView);
  }
}
