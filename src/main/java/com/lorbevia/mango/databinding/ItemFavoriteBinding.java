package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for a favorite item. cover is an SVGAImageView rather than a plain image view, so the
 * view under that id must be of that class.
 */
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

  private ItemFavoriteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView descText, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView nameText, @NonNull SVGAImageView cover,
      @NonNull AppCompatTextView priceText) {
    this.rootView = rootView;
    this.descText = descText;
    this.icon = icon;
    this.nameText = nameText;
    this.cover = cover;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * All five children must exist. The lookup stops at the first miss, and that id's resource name
   * goes into the NullPointerException. Nothing is constructed unless every lookup succeeds, so a
   * partly bound object never escapes.
   */
  @NonNull
  public static ItemFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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
      SVGAImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a LinearLayoutCompat, even though
      // every lookup has already succeeded.
      return new ItemFavoriteBinding((LinearLayoutCompat) rootView, descText, icon, nameText,
          cover, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
