/*
 * Gives typed access to nine views of a layout whose root is a LinearLayoutCompat. Two of them,
 * cover and animationView, are SVGAImageView instances from the SVGA player library. bind looks up
 * five views by raw integer ids in order, then four by R.id constants, and fails with a
 * NullPointerException naming the first one absent. When all nine are found, it hands them to the
 * private constructor, which stores each in a final field. getRoot returns the root view that bind
 * received.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import com.lorbevia.mango.R;
public final class ItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final SVGAImageView cover;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final SVGAImageView animationView;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Private, so instances exist only through bind. Parameters are matched by position, and the two
   * SVGAImageView parameters plus the five text-view parameters could be swapped without a compile
   * error.
   */
  private ItemFavoriteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView descText, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView nameText, @NonNull SVGAImageView cover,
      @NonNull AppCompatTextView priceText, @NonNull SVGAImageView animationView, @NonNull AppCompatTextView countText, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.descText = descText;
    this.icon = icon;
    this.nameText = nameText;
    this.cover = cover;
    this.priceText = priceText;
    this.animationView = animationView;
    this.countText = countText;
    this.descriptionText = descriptionText;
    this.iconImage = iconImage;
  }

  /**
   * Returns the root exactly as passed to bind, typed as LinearLayoutCompat.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Searches rootView and its descendants. The root must be a LinearLayoutCompat, or the final
   * cast throws ClassCastException. The exception message joins a fixed prefix with the full
   * resource name of the missing id.
   */
  @NonNull
  public static ItemFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each raw id is stored in id before its lookup, so a break exits with the failing view's id
    // still in place. Example: if descText and icon are found but nameText is not, id holds the
    // value just set for nameText, and the tail reports that resource. cover and priceText are
    // then never searched for.
    missingId: {
      id = 2131230875;
      AppCompatTextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = 2131231222;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = 2131232083;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131233280;
      // findViewById returns its result cast to the declared type, so a view of another class at
      // this id throws ClassCastException here rather than a NullPointerException.
      SVGAImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // The second phase uses R.id constants and throws directly inside the block. The shared tail
      // below handles only the raw-id views.
      SVGAImageView animationView = rootView.findViewById(R.id.animation_view);
      if (animationView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.animation_view)));
      }
      AppCompatTextView countText = rootView.findViewById(R.id.count_text);
      if (countText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.count_text)));
      }
      AppCompatTextView descriptionText = rootView.findViewById(R.id.description_text);
      if (descriptionText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.description_text)));
      }
      AppCompatImageView iconImage = rootView.findViewById(R.id.icon_image);
      if (iconImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.icon_image)));
      }
      // The argument order must track the constructor's parameter list. Keep cover and
      // animationView in their slots, since both are SVGAImageView.
      return new ItemFavoriteBinding((LinearLayoutCompat) rootView, descText, icon, nameText,
          cover, priceText, animationView, countText, descriptionText, iconImage);
    }
    // Reached only by a break from the raw-id phase.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
