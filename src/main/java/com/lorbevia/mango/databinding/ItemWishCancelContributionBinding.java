package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a ConstraintLayout root. Six children are required, and five are kept as fields.
 */
public final class ItemWishCancelContributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView tvDiamond;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvRightLabel;

  /**
   * rootLayout is accepted but not stored, so bind only checks that it exists.
   */
  private ItemWishCancelContributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView tvDiamond, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvRight, @NonNull AppCompatTextView tvRightLabel) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvDiamond = tvDiamond;
    this.tvName = tvName;
    this.tvRight = tvRight;
    this.tvRightLabel = tvRightLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishCancelContributionBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in this fixed order. The first one missing sets id and skips straight to
    // the throw.
    missingId: {
      AppCompatImageView ivAvatar = rootView.findViewById(2131230914);
      if (ivAvatar == null) {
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

      // The root cast happens only after every child was found. A non-ConstraintLayout root throws
      // ClassCastException.
      return new ItemWishCancelContributionBinding((ConstraintLayout) rootView, ivAvatar, rootLayout,
          tvDiamond, tvName, tvRight, tvRightLabel);
    }
    // The resource name, not the raw number, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
