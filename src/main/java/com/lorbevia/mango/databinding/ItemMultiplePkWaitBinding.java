/*
 * Binds a ConstraintLayout item with an avatar, a PkInviteProgressView and three text views, each
 * reachable through a public field. bind also requires two FrameLayouts to exist; they are passed
 * to the constructor but not stored, so callers cannot reach them through the binding. Lookups run
 * in a fixed order, and the first missing ID stops binding with a NullPointerException that names
 * it.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.PkInviteProgressView;

public final class ItemMultiplePkWaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final PkInviteProgressView progressView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView timeText;

  // nameLayout and timeLayout are only required to be present and are not kept
  private ItemMultiplePkWaitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull PkInviteProgressView progressView,
      @NonNull FrameLayout nameLayout, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView statusText, @NonNull FrameLayout timeLayout,
      @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.progressView = progressView;
    this.nameText = nameText;
    this.statusText = statusText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiplePkWaitBinding bind(@NonNull View rootView) {
    // The search covers rootView and all its descendants, so these views need not be direct
    // children of the root.
    AppCompatImageView avatarImage = rootView.findViewById(2131233225);
    if (avatarImage == null) {
      String missingId = rootView.getResources().getResourceName(2131233225);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    PkInviteProgressView progressView = rootView.findViewById(2131233226);
    if (progressView == null) {
      String missingId = rootView.getResources().getResourceName(2131233226);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This view is required though not kept. A layout that lacks this FrameLayout fails here,
    // before nameText and the later views are searched.
    FrameLayout nameLayout = rootView.findViewById(2131234192);
    if (nameLayout == null) {
      String missingId = rootView.getResources().getResourceName(2131234192);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppCompatTextView nameText = rootView.findViewById(2131234193);
    if (nameText == null) {
      String missingId = rootView.getResources().getResourceName(2131234193);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppCompatTextView statusText = rootView.findViewById(2131234194);
    if (statusText == null) {
      String missingId = rootView.getResources().getResourceName(2131234194);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same rule applies as for nameLayout. This lookup sits between statusText and timeText,
    // so a missing timeLayout stops binding before timeText is searched.
    FrameLayout timeLayout = rootView.findViewById(2131234197);
    if (timeLayout == null) {
      String missingId = rootView.getResources().getResourceName(2131234197);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppCompatTextView timeText = rootView.findViewById(2131234198);
    if (timeText == null) {
      String missingId = rootView.getResources().getResourceName(2131234198);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The three AppCompatTextView arguments share a type, so swapping them by position compiles
    // but binds the wrong views to nameText, statusText and timeText.
    return new ItemMultiplePkWaitBinding((ConstraintLayout) rootView, avatarImage, progressView,
        nameLayout, nameText, statusText, timeLayout, timeText);
  }
}
