/*
 * Keeps a supplied view, cast to LinearLayoutCompat, as the binding's sole state and returns it
 * unchanged from getRoot.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding exposing only its root LinearLayoutCompat, with no child fields.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ActivityLanguageBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Throws ClassCastException for any root that is not a LinearLayoutCompat; no child views are
    // searched.
    return new ActivityLanguageBinding((LinearLayoutCompat) rootView);
  }
}
