/*
 * Binds a ConstraintLayout item to its single AppCompatImageView child. The static bind either
 * finds sticky_icon and builds the binding, or throws a NullPointerException naming that id.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

public final class ItemStickyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView stickyIcon;

  private ItemStickyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView stickyIcon) {
    this.rootView = rootView;
    this.stickyIcon = stickyIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With one lookup, the only possible failure named in the error is sticky_icon.
   */
  @NonNull
  public static ItemStickyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sticky_icon;
      AppCompatImageView stickyIcon = rootView.findViewById(id);
      if (stickyIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemStickyBinding((ConstraintLayout) rootView, stickyIcon);
    }
    // Reached only by break, with id still holding sticky_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
