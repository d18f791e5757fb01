/*
 * Holds typed references to the dialog_party_cam_setting layout, a ConstraintLayout root with an
 * image view, an inner ConstraintLayout, a RecyclerView and text views. inflate builds the tree
 * and hands its root to bind. bind resolves six child views by ID in ascending ID order, returning
 * a binding only when each one is found and otherwise throwing with the resource name of the first
 * view not found.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class DialogPartyCamSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textView2;

  /**
   * Arguments are positional and three are text views of one type, so the order must match the
   * call in bind or fields bind to the wrong views without a compile error.
   */
  private DialogPartyCamSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull ConstraintLayout layout,
      @NonNull AppCompatTextView textView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout = layout;
    this.textView = textView;
    this.recyclerView = recyclerView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the inflated layout root, not parent; with attachToParent true, parent must be
   * non-null.
   */
  @NonNull
  public static DialogPartyCamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_party_cam_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyCamSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // If the RecyclerView is absent, id stays at its ID and the two text view lookups after it are
    // skipped.
    missingId: {
      id = 2131230931;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231128;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = 2131231129;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131231130;
      // The result is cast to the assigned type, so a view with this ID that is not a RecyclerView
      // fails with ClassCastException, not a null.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131231132;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast requires the top of the tree to be a ConstraintLayout.
      return new DialogPartyCamSettingBinding((ConstraintLayout) rootView, imageView, layout,
          textView, recyclerView, textView2, textView3);
    }
    // Converts the numeric ID to its resource name so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
