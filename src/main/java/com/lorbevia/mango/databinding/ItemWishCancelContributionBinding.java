/*
 * Collects the views of one cancel-contribution item behind typed fields. bind first searches the
 * given root for the avatar, diamond, name and right-side views, then for the amount, icon, name
 * and status views. It stops with a NullPointerException that names the first id it cannot find.
 * When all are present it casts the root to ConstraintLayout and passes everything to the private
 * constructor, and getRoot later returns that root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
public final class ItemWishCancelContributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView tvDiamond;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvRightLabel;

  @NonNull
  public final FuturaBoldTextView amountText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * Only bind calls this, so every argument has already been checked for null; fields are final
   * and set exactly once here.
   */
  private ItemWishCancelContributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView tvDiamond, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvRight, @NonNull AppCompatTextView tvRightLabel, @NonNull FuturaBoldTextView amountText, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.tvDiamond = tvDiamond;
    this.tvName = tvName;
    this.tvRight = tvRight;
    this.tvRightLabel = tvRightLabel;
    this.amountText = amountText;
    this.iconView = iconView;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  /**
   * Returns the root given to bind without any further lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run top to bottom, so when several views are absent the message names the earliest one
   * in this order.
   */
  @NonNull
  public static ItemWishCancelContributionBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block carries the missing numeric id down to the shared throw after it.
    missingId: {
      AppCompatImageView avatarImage = rootView.findViewById(2131230914);
      if (avatarImage == null) {
        id = 2131230914;
        break missingId;
      }

      ConstraintLayout rootLayout = rootView.findViewById(2131231840);
      if (rootLayout == null) {
        id = 2131231840;
        break missingId;
      }

      AppCompatImageView tvDiamond = rootView.findViewById(2131231846);
      if (tvDiamond == null) {
        id = 2131231846;
        break missingId;
      }

      AppCompatTextView tvName = rootView.findViewById(2131232932);
      if (tvName == null) {
        id = 2131232932;
        break missingId;
      }

      AppCompatTextView tvRight = rootView.findViewById(2131233019);
      if (tvRight == null) {
        id = 2131233019;
        break missingId;
      }

      AppCompatTextView tvRightLabel = rootView.findViewById(2131233926);
      if (tvRightLabel == null) {
        id = 2131233926;
        break missingId;
      }

      // Named R.id lookups report a missing view on the spot rather than through the break path;
      // both paths produce the same message.
      FuturaBoldTextView amountText = rootView.findViewById(R.id.amount_text);
      if (amountText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.amount_text)));
      }
      AppCompatImageView iconView = rootView.findViewById(R.id.icon_view);
      if (iconView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.icon_view)));
      }
      AppCompatTextView nameText = rootView.findViewById(R.id.name_text);
      if (nameText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.name_text)));
      }
      AppCompatTextView statusText = rootView.findViewById(R.id.status_text);
      if (statusText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.status_text)));
      }
      // ClassCastException results here if the root view is not a ConstraintLayout.
      return new ItemWishCancelContributionBinding((ConstraintLayout) rootView, avatarImage, rootLayout,
          tvDiamond, tvName, tvRight, tvRightLabel, amountText, iconView, nameText, statusText);
    }
    // Resolves the recorded id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
