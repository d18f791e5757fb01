/*
 * Binds a simpler contribution list item with an arrow, info image, title, amount text, badge and
 * icon. bind looks up the required ids under the given root in a fixed order and throws a
 * NullPointerException naming the first missing one. When all are found it passes them with the
 * cast root to the private constructor, and getRoot returns that root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
public final class ItemWishListContributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final FuturaBoldTextView amountText;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Called only from bind once every lookup has succeeded, so all arguments are non-null.
   */
  private ItemWishListContributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull LinearLayoutCompat rvListLayout,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView ivInfo, @NonNull FuturaBoldTextView amountText, @NonNull AppCompatImageView badgeImage, @NonNull AppCompatImageView iconView) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivInfo = ivInfo;
    this.tvTitle = tvTitle;
    this.amountText = amountText;
    this.badgeImage = badgeImage;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolution order matters for the error: when several views are missing only the first one
   * checked is named.
   */
  @NonNull
  public static ItemWishListContributionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed numeric lookup records its id and breaks to the shared throw after this block.
    missingId: {
      AppCompatImageView ivArrow = rootView.findViewById(2131230914);
      if (ivArrow == null) {
        id = 2131230914;
        break missingId;
      }

      LinearLayoutCompat rvListLayout = rootView.findViewById(2131230915);
      if (rvListLayout == null) {
        id = 2131230915;
        break missingId;
      }

      AppCompatTextView tvTitle = rootView.findViewById(2131233019);
      if (tvTitle == null) {
        id = 2131233019;
        break missingId;
      }

      AppCompatImageView ivInfo = rootView.findViewById(2131233413);
      if (ivInfo == null) {
        id = 2131233413;
        break missingId;
      }

      // Named lookups below throw directly instead of using the break path; the message text is
      // identical.
      FuturaBoldTextView amountText = rootView.findViewById(R.id.amount_text);
      if (amountText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.amount_text)));
      }
      AppCompatImageView badgeImage = rootView.findViewById(R.id.badge_image);
      if (badgeImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.badge_image)));
      }
      AppCompatImageView iconView = rootView.findViewById(R.id.icon_view);
      if (iconView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.icon_view)));
      }
      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ItemWishListContributionBinding((ConstraintLayout) rootView, ivArrow,
          rvListLayout, tvTitle, ivInfo, amountText, badgeImage, iconView);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
