/*
 * Binds a ConstraintLayout-rooted layout that must contain an AppCompatImageView, a RecyclerView
 * and an AppCompatTextView. inflate creates the tree and passes it to bind, which resolves the
 * three children by id in that order. bind constructs the binding only if all three are found, and
 * the image and recycler views are exposed as public fields.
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

public final class DialogAudioBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogAudioBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the new root for bind to cast; the parent only
    // supplies layout params until the optional addView.
    View root = inflater.inflate(2131427476, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioBackgroundBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception then reports.
    int id;
    missingId: {
      AppCompatImageView imageView = (AppCompatImageView) rootView.findViewById(2131230931);
      if (imageView == null) {
        id = 2131230931;
        break missingId;
      }

      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(2131230934);
      if (recyclerView == null) {
        id = 2131230934;
        break missingId;
      }

      AppCompatTextView textView = (AppCompatTextView) rootView.findViewById(2131230936);
      if (textView == null) {
        id = 2131230936;
        break missingId;
      }

      // The casts are checked only at runtime. If an id resolves to a view of another class, the
      // cast in the lookup throws ClassCastException rather than the NullPointerException used for
      // absent views.
      return new DialogAudioBackgroundBinding((ConstraintLayout) rootView, imageView, recyclerView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
