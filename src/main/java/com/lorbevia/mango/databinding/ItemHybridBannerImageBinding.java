/*
 * Binds a ConstraintLayout-rooted banner item with one image view. bind finds the image by ID and
 * throws a NullPointerException carrying its resource name if it is absent; otherwise it casts the
 * root and stores both in the binding.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemHybridBannerImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView bannerImage;

  private ItemHybridBannerImageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView bannerImage) {
    this.rootLayout = rootLayout;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemHybridBannerImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131230947;
      AppCompatImageView bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      // Reached only when the image view was found; a root that is not a ConstraintLayout throws
      // ClassCastException here instead.
      return new ItemHybridBannerImageBinding((ConstraintLayout) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
