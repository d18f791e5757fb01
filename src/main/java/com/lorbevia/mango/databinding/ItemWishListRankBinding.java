/*
 * Binds a rank item laid out under a LinearLayoutCompat. bind finds an AvatarView and three text
 * views by id in a fixed order and passes them to the private constructor, which keeps each in a
 * public final field. The first id with no matching view stops the lookups and is named in a
 * NullPointerException.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.AvatarView;

public final class ItemWishListRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  private ItemWishListRankBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AvatarView avatarView, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * All four children found here are stored. rootView must be a LinearLayoutCompat, since the
   * return casts it.
   */
  @NonNull
  public static ItemWishListRankBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in order. With the avatar present and the 2131232932 view absent, the error
    // names that second id and the last two are never searched.
    missingId: {
      id = 2131230914;
      AvatarView avatarView = (AvatarView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131232932;
      AppCompatTextView firstText = (AppCompatTextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131233449;
      AppCompatTextView secondText = (AppCompatTextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131233589;
      AppCompatTextView thirdText = (AppCompatTextView) rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      return new ItemWishListRankBinding((LinearLayoutCompat) rootView, avatarView, firstText,
          secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
