/*
 * Binds a layout rooted in a LinearLayoutCompat and keeps cover and iconImage as final fields.
 * bind needs five views to be present: four found by raw integer ids in order, then iconImage by
 * its R.id constant. It throws a NullPointerException naming the first one absent, and otherwise
 * passes all five to the private constructor.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
public final class ItemGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Stores cover and iconImage. The icon, tag and title arguments take part only in the presence
   * check done by bind.
   */
  private ItemGameBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView cover,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView tag,
      @NonNull AppCompatTextView title, @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.cover = cover;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayoutCompat, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ItemGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each raw-id lookup, so a break leaves the id of the missing view for
    // the tail. Example: if cover is present but icon is not, the message names icon's resource,
    // and tag, title and iconImage are never checked.
    missingId: {
      id = 2131231818;
      AppCompatImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = 2131231820;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131232278;
      AppCompatImageView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = 2131232297;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Looked up by R.id after the raw-id views, and it throws at once instead of breaking.
      AppCompatImageView iconImage = rootView.findViewById(R.id.icon_image);
      if (iconImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.icon_image)));
      }
      return new ItemGameBinding((LinearLayoutCompat) rootView, cover, icon, tag, title, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
