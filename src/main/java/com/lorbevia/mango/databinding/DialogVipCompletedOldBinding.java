/*
 * Binds the dialog_vip_completed_old layout, exposing its SVGA animation view and button alongside
 * the ConstraintLayout root. inflate builds the tree and calls bind. bind checks rpv_image, then
 * rpv_vip_buy_history, and throws a NullPointerException naming the first one absent.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;

public final class DialogVipCompletedOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final AppCompatButton button;

  private DialogVipCompletedOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView svgaImageView, @NonNull AppCompatButton button) {
    this.rootView = rootView;
    this.svgaImageView = svgaImageView;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipCompletedOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attaching is controlled only by attachToParent. With a
    // parent, the root still receives layout params generated from it.
    View root = inflater.inflate(R.layout.dialog_vip_completed_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipCompletedOldBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, the break happens at rpv_image, so the message names rpv_image.
    missingId: {
      id = R.id.rpv_image;
      SVGAImageView svgaImageView = rootView.findViewById(R.id.rpv_image);
      if (svgaImageView == null) {
        break missingId;
      }

      id = R.id.rpv_vip_buy_history;
      AppCompatButton button = rootView.findViewById(R.id.rpv_vip_buy_history);
      if (button == null) {
        break missingId;
      }

      // Both lookups succeeded. The root cast throws ClassCastException if the layout's top
      // element is not a ConstraintLayout.
      return new DialogVipCompletedOldBinding((ConstraintLayout) rootView, svgaImageView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
