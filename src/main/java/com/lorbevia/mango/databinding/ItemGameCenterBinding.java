/*
 * Binds a layout rooted in a LinearLayoutCompat and keeps icon and iconImage as final fields. bind
 * requires five views: four found by raw integer ids in order, including a SquareImageView, then
 * iconImage by its R.id constant. The first view that cannot be found ends bind with a
 * NullPointerException carrying its resource name.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.SquareImageView;

import com.lorbevia.mango.R;
public final class ItemGameCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Stores only icon and iconImage. tag, cover and title must still exist for bind to reach this
   * constructor.
   */
  private ItemGameCenterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView tag, @NonNull SquareImageView cover,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title, @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayoutCompat, or the cast in the return statement throws
   * ClassCastException.
   */
  @NonNull
  public static ItemGameCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each raw-id lookup, so a break exits with the failing view's id. Example:
    // if tag is found but cover is not, the tail reports cover's resource, and the remaining three
    // views are never searched for.
    missingId: {
      id = 2131231819;
      AppCompatImageView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = 2131232275;
      // The declared type is the custom SquareImageView, so a view of another class at this id
      // makes the implicit cast throw ClassCastException.
      SquareImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = 2131232276;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131232277;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The R.id phase throws directly with the same message text rather than using the break.
      AppCompatImageView iconImage = rootView.findViewById(R.id.icon_image);
      if (iconImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.icon_image)));
      }
      return new ItemGameCenterBinding((LinearLayoutCompat) rootView, tag, cover, icon, title, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
