/*
 * Keeps the single emoji image inside a ConstraintLayout seat cell as a final field, set once by
 * bind because the constructor is private.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for {@code item_seat_emoji}. */
public final class ItemSeatEmojiBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView emojiImage;

  private ItemSeatEmojiBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.appcompat.widget.AppCompatImageView emojiImage
  ) {
    this.rootView = rootView;
    this.emojiImage = emojiImage;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeatEmojiBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // With one lookup, the only id a failure can report is 2131231508; findViewById also searches
    // below direct children, so the image may sit at any depth.
    missingId: {
      id = 2131231508;
      androidx.appcompat.widget.AppCompatImageView emojiImage = rootView.findViewById(id);
      if (emojiImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemSeatEmojiBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          emojiImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
