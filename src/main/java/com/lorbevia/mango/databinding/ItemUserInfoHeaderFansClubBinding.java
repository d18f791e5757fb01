/*
 * Binds a ConstraintLayout-rooted item to typed fields, after checking that ten child views exist.
 * bind finds them by fixed numeric ids in a fixed order. The first four ids are the same values
 * used by ItemUserInfoHeaderContributionBinding. On the first absent view it throws a
 * NullPointerException naming that resource. When all exist, the binding exposes three image
 * views, an inner ConstraintLayout and two text views, and getRoot returns the root from bind.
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
 * Only bind can create an instance, so each field holds a view found under the root it was given.
 */
public final class ItemUserInfoHeaderFansClubBinding implements ViewBinding {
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

  @NonNull
  public final AppCompatTextView textView2;

  /**
   * Receives the ten views in lookup order and keeps six of them in final fields.
   */
  private ItemUserInfoHeaderFansClubBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imageView3, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatTextView textView, @NonNull FuturaBoldTextView futuraBoldTextView,
      @NonNull AppCompatTextView textView2, @NonNull FrameLayout frameLayout,
      @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
    this.textView2 = textView2;
  }

  /**
   * Returns the root that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, and that cast happens only once all ten lookups succeed.
   * The id 2131232936 is read here as an AppCompatTextView; any view under that id whose class
   * doesn't fit throws ClassCastException at assignment.
   */
  @NonNull
  public static ItemUserInfoHeaderFansClubBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Since id keeps its last assigned value, a layout missing both textView2 and every
    // FrameLayout breaks with id 2131232936 and reports only textView2.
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

      id = 2131231651;
      AppCompatTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = 2131232932;
      FuturaBoldTextView futuraBoldTextView = rootView.findViewById(id);
      if (futuraBoldTextView == null) {
        break missingId;
      }

      id = 2131232936;
      AppCompatTextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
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

      // All ten views are non-null when this runs.
      return new ItemUserInfoHeaderFansClubBinding((ConstraintLayout) rootView, imageView,
          imageView2, imageView3, constraintLayout, textView, futuraBoldTextView, textView2,
          frameLayout, frameLayout2, frameLayout3);
    }
    // getResourceName supplies a readable name for the message, or throws
    // Resources.NotFoundException when the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
