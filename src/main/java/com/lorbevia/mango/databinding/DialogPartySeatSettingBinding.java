/*
 * Holds typed references to the dialog_party_seat_setting layout, a ConstraintLayout root with an
 * image view, a RecyclerView and text views. inflate builds the tree from the layout resource and
 * hands its root to bind. bind finds four views by ID in ascending order and builds the binding
 * only when all four exist, otherwise it throws naming the first ID not found.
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

public final class DialogPartySeatSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * The two text views share a type and are positional, so swapping them here or in bind compiles
   * but wires the field to the wrong view.
   */
  private DialogPartySeatSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textView2) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the inflated root, not parent; a true attachToParent requires a non-null parent.
   */
  @NonNull
  public static DialogPartySeatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_party_seat_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartySeatSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // If the RecyclerView lookup returns null, id keeps its ID and neither text view is searched.
    missingId: {
      id = 2131230931;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131233613;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131233859;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The same literal appears in other bindings in this package, since Android gives one ID per
      // id name across layouts.
      id = 2131233984;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      return new DialogPartySeatSettingBinding((ConstraintLayout) rootView, imageView, recyclerView,
          textView, textView2);
    }
    // Converts the numeric ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
