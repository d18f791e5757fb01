/*
 * Gives typed access to the children of a layout whose root is a ConstraintLayout. bind looks up
 * each required child in order. A missing child makes it throw a NullPointerException naming that
 * child's resource. Otherwise it casts the root and passes all views to the private constructor,
 * which keeps final references. getRoot returns the root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

import com.lorbevia.mango.R;
public final class FragmentLiveFinishErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatTextView followText;

  @NonNull
  public final View shadowView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatImageView secondImage;

  /**
   * Arguments are matched by position. Two of them are AppCompatImageView, so swapping
   * backgroundImage and closeImage here or in bind would compile and silently exchange the views.
   */
  private FragmentLiveFinishErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatTextView followText, @NonNull LinearLayoutCompat followerLayout,
      @NonNull FuturaBoldTextView okButton, @NonNull View shadowView, @NonNull View dividerView, @NonNull AppCompatImageView firstImage, @NonNull AppCompatTextView firstText, @NonNull AppCompatImageView secondImage) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.closeImage = closeImage;
    this.followText = followText;
    this.shadowView = shadowView;
    this.dividerView = dividerView;
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The first six views go through numeric ids and the shared break-then-throw path. The last four
   * use R.id constants and throw on their own. A root that is not a ConstraintLayout fails with
   * ClassCastException at the return, after all ten lookups.
   */
  @NonNull
  public static FragmentLiveFinishErrorBinding bind(@NonNull View rootView) {
    int id;
    // Left with the id of the first required view that is missing.
    missingId: {
      // Worked case: if no view carries this id, the break leaves id at 2131231267, and the
      // message names that resource.
      id = 2131231267;
      AppCompatImageView backgroundImage = rootView.findViewById(2131231267);
      if (backgroundImage == null) {
        break missingId;
      }

      id = 2131232574;
      AppCompatImageView closeImage = rootView.findViewById(2131232574);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131233572;
      AppCompatTextView followText = rootView.findViewById(2131233572);
      if (followText == null) {
        break missingId;
      }

      id = 2131233969;
      LinearLayoutCompat followerLayout = rootView.findViewById(2131233969);
      if (followerLayout == null) {
        break missingId;
      }

      id = 2131233978;
      FuturaBoldTextView okButton = rootView.findViewById(2131233978);
      if (okButton == null) {
        break missingId;
      }

      id = 2131234118;
      View shadowView = rootView.findViewById(2131234118);
      if (shadowView == null) {
        break missingId;
      }

      View dividerView = rootView.findViewById(R.id.divider_view);
      if (dividerView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.divider_view)));
      }
      AppCompatImageView firstImage = rootView.findViewById(R.id.first_image);
      if (firstImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.first_image)));
      }
      AppCompatTextView firstText = rootView.findViewById(R.id.first_text);
      if (firstText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.first_text)));
      }
      AppCompatImageView secondImage = rootView.findViewById(R.id.second_image);
      if (secondImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.second_image)));
      }
      // The root cast happens only here, after every view has been found.
      return new FragmentLiveFinishErrorBinding((ConstraintLayout) rootView, backgroundImage,
          closeImage, followText, followerLayout, okButton, shadowView, dividerView, firstImage, firstText, secondImage);
    }
    // Only the numeric-id lookups reach this point, carrying the id of the first one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
