/*
 * Wraps a fan list item in a wish list with a title row, fan name, count text, header icon and two
 * RecyclerViews. bind requires each listed id under the given root and checks them in a fixed
 * order, throwing a NullPointerException that names the first missing view. Numeric ids report
 * through a shared break path and named ids throw at once. On success the cast root and found
 * views go to the private constructor, and getRoot returns the root.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
public final class ItemWishListFanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvFansName;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private constructor reached only from bind, so each argument has been checked for null.
   */
  private ItemWishListFanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatTextView tvFansName,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivArrow,
      @NonNull LinearLayoutCompat rvListLayout, @NonNull RecyclerView rvList,
      @NonNull AppCompatTextView viewSplit, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView countText, @NonNull AppCompatImageView iconImage, @NonNull RecyclerView listView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
    this.rvList = rvList;
    this.tvFansName = tvFansName;
    this.countText = countText;
    this.iconImage = iconImage;
    this.listView = listView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups happen in the written order and stop at the first failure, so that view's id is the
   * one named in the exception.
   */
  @NonNull
  public static ItemWishListFanBinding bind(@NonNull View rootView) {
    int id;
    // break leaves this block with id set, skipping the remaining checks and the construction.
    missingId: {
      ConstraintLayout clContent = rootView.findViewById(2131230932);
      if (clContent == null) {
        id = 2131230932;
        break missingId;
      }

      AppCompatTextView tvFansName = rootView.findViewById(2131231297);
      if (tvFansName == null) {
        id = 2131231297;
        break missingId;
      }

      ConstraintLayout clTitle = rootView.findViewById(2131231840);
      if (clTitle == null) {
        id = 2131231840;
        break missingId;
      }

      AppCompatImageView ivArrow = rootView.findViewById(2131231846);
      if (ivArrow == null) {
        id = 2131231846;
        break missingId;
      }

      LinearLayoutCompat rvListLayout = rootView.findViewById(2131233304);
      if (rvListLayout == null) {
        id = 2131233304;
        break missingId;
      }

      RecyclerView rvList = rootView.findViewById(2131233453);
      if (rvList == null) {
        id = 2131233453;
        break missingId;
      }

      AppCompatTextView viewSplit = rootView.findViewById(2131233643);
      if (viewSplit == null) {
        id = 2131233643;
        break missingId;
      }

      AppCompatTextView tvTitle = rootView.findViewById(2131233961);
      if (tvTitle == null) {
        id = 2131233961;
        break missingId;
      }

      // The named lookups below raise the exception themselves with the same wording.
      AppCompatTextView countText = rootView.findViewById(R.id.count_text);
      if (countText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.count_text)));
      }
      AppCompatImageView iconImage = rootView.findViewById(R.id.icon_image);
      if (iconImage == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.icon_image)));
      }
      RecyclerView listView = rootView.findViewById(R.id.list_view);
      if (listView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.list_view)));
      }
      AppCompatTextView titleText = rootView.findViewById(R.id.title_text);
      if (titleText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.title_text)));
      }
      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemWishListFanBinding((ConstraintLayout) rootView, clContent, tvFansName,
          clTitle, ivArrow, rvListLayout, rvList, viewSplit, tvTitle, countText, iconImage, listView, titleText);
    }
    // Converts the id left by the break into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
