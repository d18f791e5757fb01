/*
 * Binds a view tree whose ConstraintLayout root holds a badge image, a RelativeLayout container,
 * an icon image and a name text shown in a FuturaBoldTextView. bind looks these up in that order
 * and passes them to the private constructor, so each instance it returns has all four set to
 * non-null views. Any view not found aborts bind with a NullPointerException naming its resource.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ItemLiveGiftGuestSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final FuturaBoldTextView nameText;

  private ItemLiveGiftGuestSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView badgeImage, @NonNull RelativeLayout container,
      @NonNull AppCompatImageView iconImage, @NonNull FuturaBoldTextView nameText) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.container = container;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveGiftGuestSeatBinding bind(@NonNull View rootView) {
    int id;
    // All four lookups must succeed before the constructor runs; if, say, the container lookup
    // returns null, id is 2131230921 when the block exits, only that name is reported, and later
    // views are never searched.
    missingId: {
      id = 2131230914;
      AppCompatImageView badgeImage = (AppCompatImageView) rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131230921;
      // If a view with this ID exists but is not a RelativeLayout, the cast throws
      // ClassCastException rather than the missing-view exception.
      RelativeLayout container = (RelativeLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131232035;
      AppCompatImageView iconImage = (AppCompatImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131233293;
      FuturaBoldTextView nameText = (FuturaBoldTextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemLiveGiftGuestSeatBinding((ConstraintLayout) rootView, badgeImage, container,
          iconImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
