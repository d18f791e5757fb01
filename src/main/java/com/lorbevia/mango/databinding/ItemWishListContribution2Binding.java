/*
 * Holds the views of a wish list contribution item: arrow, title, info and more views plus a
 * badge, icon, number and status text. bind checks each required id under the root in a fixed
 * order and throws a NullPointerException naming the first absent one. If all exist it builds the
 * binding from the cast root. Callers update the item through the public fields and attach it
 * through getRoot.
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
public final class ItemWishListContribution2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView numberTv;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * Private; bind is the sole caller and passes only non-null views, which this copies into final
   * fields.
   */
  private ItemWishListContribution2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull LinearLayoutCompat rvListLayout,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatImageView ivInfo,
      @NonNull AppCompatTextView tvMore, @NonNull AppCompatImageView badgeImage, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView numberTv, @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
    this.ivInfo = ivInfo;
    this.tvMore = tvMore;
    this.badgeImage = badgeImage;
    this.iconView = iconView;
    this.numberTv = numberTv;
    this.statusText = statusText;
  }

  /**
   * Returns the ConstraintLayout handed to bind, unchanged.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup sequence is fixed, so the first absent view in this order is the one reported.
   */
  @NonNull
  public static ItemWishListContribution2Binding bind(@NonNull View rootView) {
    int id;
    // Missing numeric ids break out with the id stored, sharing the one throw below the block.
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

      AppCompatTextView tvMore = rootView.findViewById(2131233926);
      if (tvMore == null) {
        id = 2131233926;
        break missingId;
      }

      // The named lookups throw at once, each resolving its own resource name for the message.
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
      AppCompatTextView numberTv = rootView.findViewById(R.id.number_tv);
      if (numberTv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.number_tv)));
      }
      AppCompatTextView statusText = rootView.findViewById(R.id.status_text);
      if (statusText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.status_text)));
      }
      // ClassCastException is raised if the root view is not a ConstraintLayout.
      return new ItemWishListContribution2Binding((ConstraintLayout) rootView, ivArrow,
          rvListLayout, tvTitle, ivInfo, tvMore, badgeImage, iconView, numberTv, statusText);
    }
    // Only a break reaches here, so id always holds the value of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
