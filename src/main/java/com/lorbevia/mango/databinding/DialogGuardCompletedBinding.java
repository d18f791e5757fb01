/*
 * Binds a small dialog layout with a ConstraintLayout root that holds an SVGA animation view and a
 * confirm button. inflate builds the tree and passes its root to bind, which looks up three views
 * in order and throws, naming the first one absent. Only the animation view and the button are
 * exposed as fields.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

public final class DialogGuardCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final AppCompatButton confirmButton;

  private DialogGuardCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView svgaImage, @NonNull AppCompatButton confirmButton,
      @NonNull LinearLayoutCompat bottomLayout) {
    this.rootView = rootView;
    this.svgaImage = svgaImage;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument inflate here; callers pass a parent or null. Inflating without
   * attaching keeps the returned view as the layout root that bind expects, and parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static DialogGuardCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131427518, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardCompletedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = 2131231295;
      SVGAImageView svgaImage = rootView.findViewById(id);
      if (svgaImage == null) {
        break missingId;
      }

      id = 2131233029;
      AppCompatButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131233969;
      // The bottom container must exist, so a layout without it fails binding even though no field
      // holds it.
      LinearLayoutCompat bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      return new DialogGuardCompletedBinding((ConstraintLayout) rootView, svgaImage, confirmButton,
          bottomLayout);
    }
    // The message carries the resource name of whichever of the three lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
