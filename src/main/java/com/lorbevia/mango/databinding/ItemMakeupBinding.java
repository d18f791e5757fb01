/*
 * Binds a view tree whose LinearLayoutCompat root holds a background image, an icon image, a name
 * text and two further images. bind resolves the first three through numeric IDs inside the
 * labelled block and the last two through R.id constants, then builds the binding. Either path
 * reports a view that was not found by its resource name in a NullPointerException.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
public final class ItemMakeupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  private ItemMakeupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView bgImage, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.iconImage = iconImage;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeupBinding bind(@NonNull View rootView) {
    int id;
    // A null from any of the first three lookups exits this block with id still holding the failed
    // ID, which the code after the block turns into a resource name.
    missingId: {
      id = 2131232355;
      AppCompatImageView bgImage = (AppCompatImageView) rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = 2131232356;
      AppCompatImageView iconImage = (AppCompatImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131232357;
      AppCompatTextView nameText = (AppCompatTextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // These two lookups throw on their own instead of breaking out, since id is not updated for
      // them; breaking out here would report the previous numeric ID rather than this view's.
      AppCompatImageView firstImage = rootView.findViewById(R.id.first_image);
      if (firstImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.first_image)));
      }
      AppCompatImageView secondImage = rootView.findViewById(R.id.second_image);
      if (secondImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.second_image)));
      }
      return new ItemMakeupBinding((LinearLayoutCompat) rootView, bgImage, iconImage, nameText, firstImage, secondImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
