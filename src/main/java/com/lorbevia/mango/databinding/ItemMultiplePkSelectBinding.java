/*
 * Binds a ConstraintLayout item that needs two image children but exposes only one as a field. The
 * second image is checked by bind and then dropped by the constructor.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMultiplePkSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView selectIcon;

  // extraIcon is only required to be present and is not kept
  private ItemMultiplePkSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView selectIcon, @NonNull AppCompatImageView extraIcon) {
    this.rootView = rootView;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiplePkSelectBinding bind(@NonNull View rootView) {
    AppCompatImageView selectIcon = rootView.findViewById(2131230858);
    if (selectIcon == null) {
      String missingId = rootView.getResources().getResourceName(2131230858);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This lookup only checks that the second image exists. A layout without it fails to bind even
    // though no field holds it.
    AppCompatImageView extraIcon = rootView.findViewById(2131230863);
    if (extraIcon == null) {
      String missingId = rootView.getResources().getResourceName(2131230863);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after both lookups, so a missing image is reported before a wrong root type.
    return new ItemMultiplePkSelectBinding((ConstraintLayout) rootView, selectIcon, extraIcon);
  }
}
