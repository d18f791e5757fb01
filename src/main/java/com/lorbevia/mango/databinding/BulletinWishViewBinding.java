/*
 * Wraps an inflated layout whose root is a FrameLayout and exposes its ViewSwitcher child as a
 * typed field. inflate builds the view tree and hands it to bind. bind looks the child up by id
 * and only then calls the private constructor, so every instance holds both views.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class BulletinWishViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewSwitcher switcher;

  private BulletinWishViewBinding(@NonNull FrameLayout rootView,
      @NonNull ViewSwitcher switcher) {
    this.rootView = rootView;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulletinWishViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root rather than the parent, while the parent
    // still supplies its layout params; attaching is then done by hand.
    View root = inflater.inflate(2131427444, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulletinWishViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the exception then reports.
    int id;
    missingId: {
      ViewSwitcher switcher = (ViewSwitcher) rootView.findViewById(2131231084);
      if (switcher == null) {
        id = 2131231084;
        break missingId;
      }

      return new BulletinWishViewBinding((FrameLayout) rootView, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
