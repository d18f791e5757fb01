/*
 * Gives typed access to the views of the dialog_version layout so callers do not repeat lookups.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up each
 * required id in a fixed order, then either builds the binding or throws, naming the first id it
 * could not find. The binding holds only view references; it adds no listeners and keeps no other
 * state.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  private DialogVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat linearLayout, @NonNull AppCompatTextView textView,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayoutCompat linearLayout2,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated from a parent and nothing is attached, so
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only supplies layout params for
    // the root. Attaching happens through addView below, so bind sees the same root either way.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores the id it is about to look up, so a break leaves id naming
    // the missing view. Lookups run in this order, so only the first gap is reported. For example,
    // with both dialog_info_container and dialog_version_cancel_btn absent, the message names
    // dialog_info_container.
    missingId: {
      id = R.id.dialog_info_container;
      LinearLayoutCompat linearLayout = rootView.findViewById(R.id.dialog_info_container);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.dialog_version_cancel_btn;
      AppCompatTextView textView = rootView.findViewById(R.id.dialog_version_cancel_btn);
      if (textView == null) {
        break missingId;
      }

      id = R.id.dialog_wish_cancel_close;
      AppCompatImageView imageView = rootView.findViewById(R.id.dialog_wish_cancel_close);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.dialog_version_input_group;
      LinearLayoutCompat linearLayout2 = rootView.findViewById(R.id.dialog_version_input_group);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.dialog_version_update_desc;
      AppCompatTextView textView2 = rootView.findViewById(R.id.dialog_version_update_desc);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.dialog_version_update_title;
      AppCompatTextView textView3 = rootView.findViewById(R.id.dialog_version_update_title);
      if (textView3 == null) {
        break missingId;
      }

      return new DialogVersionBinding((ConstraintLayout) rootView, linearLayout, textView, imageView,
          linearLayout2, textView2, textView3);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message. The
    // failure surfaces as a NullPointerException, so code that handles a missing view must catch
    // that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
