/*
 * Finds an icon image, a cover image and a title text in a ConstraintLayout game row once, and
 * holds them as final fields. The constructor is private, so bind is the entry point. bind checks
 * each child in turn and either returns a binding or throws with the first missing id.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for {@code item_room_game_list}. */
public final class ItemRoomGameListBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView coverImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  private ItemRoomGameListBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.appcompat.widget.AppCompatImageView iconImage,
      @NonNull androidx.appcompat.widget.AppCompatImageView coverImage,
      @NonNull androidx.appcompat.widget.AppCompatTextView titleText
  ) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomGameListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // iconImage and coverImage share a type, so only their ids tell them apart. If the icon is
    // found but the cover is not, id is 2131233552 when the block is left, and that name is
    // reported.
    missingId: {
      id = 2131231526;
      androidx.appcompat.widget.AppCompatImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131233552;
      androidx.appcompat.widget.AppCompatImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131233555;
      androidx.appcompat.widget.AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all three
      // lookups have succeeded.
      return new ItemRoomGameListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          iconImage, coverImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
