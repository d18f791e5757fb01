/*
 * Wraps the nameplate_view layout, whose root is itself an AppCompatTextView, so no child lookups
 * are done. bind casts the given view to AppCompatTextView and stores that one object as the root,
 * as text and as nameplateText. All three references therefore point to the same view, and a
 * change made through any of them shows through the others.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class NameplateViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView nameplateText;

  private NameplateViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text, @NonNull AppCompatTextView nameplateText) {
    this.rootView = rootView;
    this.text = text;
    this.nameplateText = nameplateText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NameplateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so params come from parent while adding stays optional; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.nameplate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameplateViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // fields are all null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an AppCompatTextView throws ClassCastException here.
    AppCompatTextView text = (AppCompatTextView) rootView;

    // The nameplate is the root itself, under the name the fragments read.
    AppCompatTextView nameplateText = text;
    return new NameplateViewBinding((AppCompatTextView) rootView, text, nameplateText);
  }
}
