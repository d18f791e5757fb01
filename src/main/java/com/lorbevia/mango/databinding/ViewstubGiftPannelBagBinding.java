/*
 * Binds a ConstraintLayout root whose layout must contain a bagLayout child; bind checks that the
 * child exists, then the constructor stores the root, which getRoot returns.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ViewstubGiftPannelBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewstubGiftPannelBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bagLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubGiftPannelBagBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id set to the lookup that failed, so the code after the
    // block can name the missing view; a successful lookup returns from inside the block instead.
    missingId: {
      id = R.id.bagLayout;
      ConstraintLayout bagLayout = rootView.findViewById(id);
      if (bagLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
      // bagLayout was found.
      return new ViewstubGiftPannelBagBinding((ConstraintLayout) rootView, bagLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
