/*
 * Binds a confirmation dialog layout rooted at a ConstraintLayout that holds four image views, a
 * FrameLayout and two text views. inflate builds the tree and hands its root to bind, which looks
 * up seven views in order and throws on the first one missing. The FrameLayout must exist but is
 * not exposed, while the other six views are stored as final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogGuestCalledConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final AppCompatImageView rightImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView dataText;

  @NonNull
  public final AppCompatImageView closeImage;

  /**
   * Parameter order must match bind: four of the seven views are AppCompatImageView, so an
   * argument in the wrong place would still compile yet expose the wrong image.
   */
  private DialogGuestCalledConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull FrameLayout avatarFrame,
      @NonNull AppCompatImageView leftImage, @NonNull AppCompatImageView rightImage,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView dataText,
      @NonNull AppCompatImageView closeImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.nameText = nameText;
    this.dataText = dataText;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Follows the same inflate-then-attach path as the other dialog bindings: the inflater never
   * attaches, so bind gets the layout root, and parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static DialogGuestCalledConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427522, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuestCalledConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = 2131230759;
      AppCompatImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131230911;
      FrameLayout avatarFrame = rootView.findViewById(id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = 2131230914;
      AppCompatImageView leftImage = rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = 2131231267;
      AppCompatImageView rightImage = rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      id = 2131231923;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131231924;
      AppCompatTextView dataText = rootView.findViewById(id);
      if (dataText == null) {
        break missingId;
      }

      id = 2131233487;
      AppCompatImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though all
      // seven lookups succeeded.
      return new DialogGuestCalledConfirmBinding((ConstraintLayout) rootView, avatarImage,
          avatarFrame, leftImage, rightImage, nameText, dataText, closeImage);
    }
    // Failure reports the first missing view; with avatarFrame absent, for example, leftImage and
    // the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
