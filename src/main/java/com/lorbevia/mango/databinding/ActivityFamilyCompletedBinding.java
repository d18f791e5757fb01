/*
 * Gives typed access to an image, a button and two text views of one inflated layout rooted in a
 * ConstraintLayout. Both inflate forms end in bind, which looks up six children by id and casts
 * each to its expected class. bind then passes them to the private constructor, and getRoot
 * returns the view bind received.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityFamilyCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Fields are filled by position, not by parameter name: the first image becomes imageView, the
   * button actionButton, the first text titleText and the second text subtitleText, while the
   * badge image and the parent layout are not stored.
   */
  private ActivityFamilyCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatButton count,
      @NonNull AppCompatTextView imageView, @NonNull AppCompatImageView image1,
      @NonNull AppCompatTextView bgMore, @NonNull ConstraintLayout pager) {
    this.rootView = rootView;
    this.imageView = backImage;
    this.actionButton = count;
    this.titleText = imageView;
    this.subtitleText = bgMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; otherwise addView throws NullPointerException.
    View root = inflater.inflate(2131427378, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyCompletedBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Stops at the first absent view; if the button at 2131231298 is missing, the image lookup has
    // passed, id is left at 2131231298 and the exception names it.
    missingId: {
      id = 2131230931;
      AppCompatImageView imageView = (AppCompatImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231298;
      AppCompatButton btAction = (AppCompatButton) rootView.findViewById(id);
      if (btAction == null) {
        break missingId;
      }

      id = 2131232013;
      AppCompatTextView textTitle = (AppCompatTextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131233955;
      AppCompatImageView imageBadge = (AppCompatImageView) rootView.findViewById(id);
      if (imageBadge == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView textSubtitle = (AppCompatTextView) rootView.findViewById(id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = 2131233988;
      ConstraintLayout parentView = (ConstraintLayout) rootView.findViewById(id);
      if (parentView == null) {
        break missingId;
      }

      // Argument order decides the fields: swapping textTitle and textSubtitle here would swap
      // titleText and subtitleText. The root cast throws ClassCastException unless bind got a
      // ConstraintLayout.
      return new ActivityFamilyCompletedBinding((ConstraintLayout) rootView, imageView, btAction,
          textTitle, imageBadge, textSubtitle, parentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
