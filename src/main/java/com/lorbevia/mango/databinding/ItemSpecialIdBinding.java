/*
 * Binds a ConstraintLayout item to an id text, two FuturaBoldTextView texts and an SVGAImageView.
 * The static bind requires seven child ids under the root. It hands all seven to the private
 * constructor, which keeps four in public fields. A missing id makes bind throw a
 * NullPointerException that names that id.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.SquareFrameLayout;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ItemSpecialIdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView idText;

  @NonNull
  public final FuturaBoldTextView nameText;

  /**
   * Read from the view with id special_effect_view, not effect_view.
   */
  @NonNull
  public final SVGAImageView effectView;

  @NonNull
  public final FuturaBoldTextView valueText;

  /**
   * tagText, tagLayout and badgeImage are accepted but not kept; bind still fails if any of them
   * is absent from the layout.
   */
  private ItemSpecialIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView idText, @NonNull AppCompatTextView tagText,
      @NonNull SquareFrameLayout tagLayout, @NonNull FuturaBoldTextView nameText,
      @NonNull SVGAImageView effectView, @NonNull FuturaBoldTextView valueText,
      @NonNull AppCompatImageView badgeImage) {
    this.rootView = rootView;
    this.idText = idText;
    this.nameText = nameText;
    this.effectView = effectView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Order of lookup is id_text, tag_text, tag_layout, name_text, special_effect_view, value_text,
   * badge_image. Because id is assigned before each findViewById, a break leaves id on the first
   * failure. Example: if tag_layout is missing, the message names tag_layout and the four later
   * ids are not searched.
   */
  @NonNull
  public static ItemSpecialIdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_text;
      AppCompatTextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tag_text;
      AppCompatTextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      // If a view with tag_layout exists but is not a SquareFrameLayout, the implicit cast throws
      // ClassCastException before the null check.
      SquareFrameLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      FuturaBoldTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.special_effect_view;
      SVGAImageView effectView = rootView.findViewById(id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.value_text;
      FuturaBoldTextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.badge_image;
      AppCompatImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      // Reached only when all seven views are found; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new ItemSpecialIdBinding((ConstraintLayout) rootView, idText, tagText, tagLayout,
          nameText, effectView, valueText, badgeImage);
    }
    // Only the break path reaches here; getResourceName gives the failed id's package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
