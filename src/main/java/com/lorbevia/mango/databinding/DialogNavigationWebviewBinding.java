/*
 * Binds the dialog_navigation_webview layout, a LinearLayoutCompat root with an image view, a
 * FrameLayout container, an H5NetErrorView and a text view. Both inflate overloads end in bind,
 * which finds the four views by ID and either builds the binding or throws naming the first absent
 * ID.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.H5NetErrorView;

public final class DialogNavigationWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final H5NetErrorView errorView;

  @NonNull
  public final AppCompatTextView textView;

  private DialogNavigationWebviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imageView,
      @NonNull FrameLayout frameLayout, @NonNull H5NetErrorView errorView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.errorView = errorView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and never attaches; with a null parent, LayoutInflater builds no layout params
   * for the root from a parent.
   */
  @NonNull
  public static DialogNavigationWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false and calling addView afterward returns the inflated root itself; attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static DialogNavigationWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_navigation_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNavigationWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // With four lookups, a null at the third leaves id at the error view's ID and the text view
    // lookup never runs.
    missingId: {
      id = 2131230931;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231315;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131231536;
      // findViewById's result is cast to the assigned type, so a view with this ID of another
      // class fails with ClassCastException instead of null.
      H5NetErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the top of the tree to be a LinearLayoutCompat.
      return new DialogNavigationWebviewBinding((LinearLayoutCompat) rootView, imageView,
          frameLayout, errorView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
