/*
 * Provides typed access to the views of an anchor list item in a wish list, including a title row,
 * two RecyclerViews and a header icon. bind looks up every required id under the given root. It
 * breaks to a shared error path for ids given as numbers and throws directly for named ones, so a
 * missing view always ends in a NullPointerException carrying its resource name. On success the
 * private constructor stores the views and getRoot returns the cast root.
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
public final class ItemWishListAnchor2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvSortName;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Invoked only from bind with views that were all found; each stored field is final.
   */
  private ItemWishListAnchor2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatTextView tvSortName,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatTextView tvTitle,
      @NonNull RecyclerView rvList, @NonNull LinearLayoutCompat rvListLayout,
      @NonNull AppCompatTextView tvMore, @NonNull AppCompatImageView iconImage, @NonNull RecyclerView listView, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvSortName = tvSortName;
    this.tvTitle = tvTitle;
    this.rvList = rvList;
    this.iconImage = iconImage;
    this.listView = listView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Returns the root passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The order of checks decides which id is reported when more than one view is absent: the
   * earliest in this sequence wins.
   */
  @NonNull
  public static ItemWishListAnchor2Binding bind(@NonNull View rootView) {
    int id;
    // A break here skips every later lookup and jumps to the code that builds the error from the
    // stored id.
    missingId: {
      ConstraintLayout clContent = rootView.findViewById(2131230932);
      if (clContent == null) {
        id = 2131230932;
        break missingId;
      }

      AppCompatTextView tvSortName = rootView.findViewById(2131230955);
      if (tvSortName == null) {
        id = 2131230955;
        break missingId;
      }

      AppCompatImageView ivArrow = rootView.findViewById(2131231846);
      if (ivArrow == null) {
        id = 2131231846;
        break missingId;
      }

      AppCompatTextView tvTitle = rootView.findViewById(2131232932);
      if (tvTitle == null) {
        id = 2131232932;
        break missingId;
      }

      RecyclerView rvList = rootView.findViewById(2131233453);
      if (rvList == null) {
        id = 2131233453;
        break missingId;
      }

      LinearLayoutCompat rvListLayout = rootView.findViewById(2131233915);
      if (rvListLayout == null) {
        id = 2131233915;
        break missingId;
      }

      AppCompatTextView tvMore = rootView.findViewById(2131234228);
      if (tvMore == null) {
        id = 2131234228;
        break missingId;
      }

      // From this point a missing view throws immediately with the same message format.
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
      AppCompatTextView subtitleText = rootView.findViewById(R.id.subtitle_text);
      if (subtitleText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.subtitle_text)));
      }
      AppCompatTextView titleText = rootView.findViewById(R.id.title_text);
      if (titleText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.title_text)));
      }
      // Casting requires the top-level view of the inflated layout to be a ConstraintLayout,
      // otherwise a ClassCastException is thrown.
      return new ItemWishListAnchor2Binding((ConstraintLayout) rootView, clContent, tvSortName,
          ivArrow, tvTitle, rvList, rvListLayout, tvMore, iconImage, listView, subtitleText, titleText);
    }
    // Turns the numeric id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
