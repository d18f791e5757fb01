/*
 * Binds a ConstraintLayout-rooted item to typed fields, after checking that nine child views
 * exist. bind finds them in a fixed order by numeric id, among them a FuturaBoldTextView and three
 * FrameLayouts. It stops with a NullPointerException at the first one that is absent. The
 * resulting object exposes the three image views, the inner ConstraintLayout and the text view,
 * and getRoot returns the root passed to bind.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

/**
 * Created only through bind, so every field refers to a view that was found under the root.
 */
public final class ItemUserInfoHeaderContributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Takes all nine views bind found, in lookup order, and stores five of them in final fields.
   */
  private ItemUserInfoHeaderContributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imageView3, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatTextView textView, @NonNull FuturaBoldTextView futuraBoldTextView,
      @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2,
      @NonNull FrameLayout frameLayout3) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
  }

  /**
   * Returns the view handed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every one of the nine ids must resolve under rootView for bind to return. A view of an
   * unexpected class fails with ClassCastException at its typed assignment, and a root that isn't
   * a ConstraintLayout fails the same way at the final cast.
   */
  @NonNull
  public static ItemUserInfoHeaderContributionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // When, for example, the text view and the first FrameLayout are both absent, id is 2131231619
    // at the break, so the message names only the text view.
    missingId: {
      id = 2131230909;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131230923;
      AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131230926;
      AppCompatImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131231328;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131231619;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131232932;
      FuturaBoldTextView futuraBoldTextView = rootView.findViewById(id);
      if (futuraBoldTextView == null) {
        break missingId;
      }

      id = 2131233992;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131233996;
      FrameLayout frameLayout2 = rootView.findViewById(id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = 2131233997;
      FrameLayout frameLayout3 = rootView.findViewById(id);
      if (frameLayout3 == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned a view.
      return new ItemUserInfoHeaderContributionBinding((ConstraintLayout) rootView, imageView,
          imageView2, imageView3, constraintLayout, textView, futuraBoldTextView, frameLayout,
          frameLayout2, frameLayout3);
    }
    // Resources.getResourceName expands the id into package:type/entry form. It throws
    // Resources.NotFoundException for an id the resources don't define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
