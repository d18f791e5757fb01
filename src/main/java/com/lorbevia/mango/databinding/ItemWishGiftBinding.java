/*
 * Wraps a wish gift item whose FrameLayout root holds an avatar image and a gift image; bind finds
 * both or throws a NullPointerException naming the missing one, and getRoot returns the root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
public final class ItemWishGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView giftImage;

  private ItemWishGiftBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView giftImage) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.giftImage = giftImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The avatar is checked first, so if both views are absent the message names the avatar's id.
   */
  @NonNull
  public static ItemWishGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppCompatImageView ivAvatar = rootView.findViewById(2131231846);
      if (ivAvatar == null) {
        id = 2131231846;
        break missingId;
      }

      AppCompatImageView giftImage = rootView.findViewById(R.id.gift_image);
      if (giftImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.gift_image)));
      }
      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new ItemWishGiftBinding((FrameLayout) rootView, ivAvatar, giftImage);
    }
    // Reached only when the avatar lookup breaks out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
