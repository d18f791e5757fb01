/*
 * Binds a multiple-PK layer of four slots, each an AppCompatImageView paired with a FrameLayout,
 * under a ConstraintLayout root. inflate builds the layout and passes its root to bind. bind looks
 * up the eight children by id in slot order, image before frame, and throws a NullPointerException
 * naming the first absent view. On success every child is stored in a public final field.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayerMultiplePkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final FrameLayout fourthFrame;

  private LayerMultiplePkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull FrameLayout firstFrame,
      @NonNull AppCompatImageView secondImage, @NonNull FrameLayout secondFrame,
      @NonNull AppCompatImageView thirdImage, @NonNull FrameLayout thirdFrame,
      @NonNull AppCompatImageView fourthImage, @NonNull FrameLayout fourthFrame) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstFrame = firstFrame;
    this.secondImage = secondImage;
    this.secondFrame = secondFrame;
    this.thirdImage = thirdImage;
    this.thirdFrame = thirdFrame;
    this.fourthImage = fourthImage;
    this.fourthFrame = fourthFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerMultiplePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, since attachment is off here. When attachToParent is
    // true the root is added by addView afterwards, which needs parent to be non-null.
    View root = inflater.inflate(2131427920, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because of the final cast, and each found view must match
   * its declared class or the cast throws ClassCastException.
   */
  @NonNull
  public static LayerMultiplePkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups stop at the first null with id left at that view. For example, if the slot-two frame
    // 2131230850 is missing, the first three views are found and the error names that id.
    missingId: {
      id = 2131230846;
      AppCompatImageView firstImage = (AppCompatImageView) rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131230847;
      FrameLayout firstFrame = (FrameLayout) rootView.findViewById(id);
      if (firstFrame == null) {
        break missingId;
      }

      id = 2131230849;
      AppCompatImageView secondImage = (AppCompatImageView) rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131230850;
      FrameLayout secondFrame = (FrameLayout) rootView.findViewById(id);
      if (secondFrame == null) {
        break missingId;
      }

      id = 2131230852;
      AppCompatImageView thirdImage = (AppCompatImageView) rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131230853;
      FrameLayout thirdFrame = (FrameLayout) rootView.findViewById(id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = 2131230855;
      AppCompatImageView fourthImage = (AppCompatImageView) rootView.findViewById(id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131230856;
      FrameLayout fourthFrame = (FrameLayout) rootView.findViewById(id);
      if (fourthFrame == null) {
        break missingId;
      }

      return new LayerMultiplePkBinding((ConstraintLayout) rootView, firstImage, firstFrame,
          secondImage, secondFrame, thirdImage, thirdFrame, fourthImage, fourthFrame);
    }
    // getResourceName throws Resources.NotFoundException instead when id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
