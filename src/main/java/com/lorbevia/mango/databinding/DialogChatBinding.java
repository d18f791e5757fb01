/*
 * Binds a layout whose root is itself a FrameLayout with no required children, so bind only checks
 * for null and casts. inflate builds the tree from a fixed layout resource, optionally adds it to
 * a parent, then returns the binding around that root.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DialogChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogChatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427490, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would give a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view serves as the root and as rootLayout, so a root of any other type throws
    // ClassCastException here.
    FrameLayout rootLayout = (FrameLayout) rootView;

    return new DialogChatBinding((FrameLayout) rootView, rootLayout);
  }
}
