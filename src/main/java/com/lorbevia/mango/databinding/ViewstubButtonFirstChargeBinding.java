/*
 * Binds a ConstraintLayout root to a single ButtonSvgaImageView charge button. bind looks up the
 * button by id and fails with a NullPointerException naming that id's resource if the button is
 * absent. Otherwise the cast root and the button go to the private constructor.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.svgaview.ButtonSvgaImageView;

public final class ViewstubButtonFirstChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonSvgaImageView chargeButton;

  private ViewstubButtonFirstChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonSvgaImageView chargeButton) {
    this.rootView = rootView;
    this.chargeButton = chargeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubButtonFirstChargeBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is tried here. A null result breaks out of the block to the throw, which turns
    // that id back into its resource name.
    missingId: {
      id = 2131231686;
      ButtonSvgaImageView chargeButton = (ButtonSvgaImageView) rootView.findViewById(id);
      if (chargeButton == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast to succeed.
      return new ViewstubButtonFirstChargeBinding((ConstraintLayout) rootView, chargeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
