/*
 * Binds a ConstraintLayout row with two images on either side of a PkInviteProgressView. bind
 * finds each child in turn (left image, progress view, right image) and throws on the first one
 * missing. A constructed binding therefore holds all three views, none of them null.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.PkInviteProgressView;

public final class ItemMultiplePkAgainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final PkInviteProgressView progressView;

  @NonNull
  public final AppCompatImageView rightImage;

  private ItemMultiplePkAgainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView leftImage, @NonNull PkInviteProgressView progressView,
      @NonNull AppCompatImageView rightImage) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.progressView = progressView;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiplePkAgainBinding bind(@NonNull View rootView) {
    // Each lookup is checked before the next runs. If the left image is absent, the progress view
    // and right image are never searched, and the exception names only this first missing ID.
    AppCompatImageView leftImage = rootView.findViewById(2131233140);
    if (leftImage == null) {
      String missingId = rootView.getResources().getResourceName(2131233140);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    PkInviteProgressView progressView = rootView.findViewById(2131233147);
    if (progressView == null) {
      String missingId = rootView.getResources().getResourceName(2131233147);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppCompatImageView rightImage = rootView.findViewById(2131233154);
    if (rightImage == null) {
      String missingId = rootView.getResources().getResourceName(2131233154);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after every child is found, so a missing child is reported before a
    // wrong root type.
    return new ItemMultiplePkAgainBinding((ConstraintLayout) rootView, leftImage, progressView,
        rightImage);
  }
}
