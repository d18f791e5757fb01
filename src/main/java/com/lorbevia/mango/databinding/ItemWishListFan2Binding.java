/*
 * Gives typed access to a fan list item in a wish list, covering the fan name, title, two
 * RecyclerViews, a more link, subtitle and time texts. bind walks the root with findViewById for
 * every required id in a fixed order. A missing id given as a number breaks to a shared throw, a
 * missing named id throws on the spot, and both raise a NullPointerException with the view's
 * resource name. Once all are found, the private constructor stores them and getRoot returns the
 * cast root.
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
public final class ItemWishListFan2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvFansName;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView timeTv;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Only bind constructs this, after confirming that each view exists; fields are final and never
   * reassigned.
   */
  private ItemWishListFan2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatTextView tvFansName,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatTextView tvTitle,
      @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvTw,
      @NonNull LinearLayoutCompat rvListLayout, @NonNull AppCompatTextView tvMore, @NonNull AppCompatImageView iconImage, @NonNull RecyclerView listView, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView timeTv, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvFansName = tvFansName;
    this.tvTitle = tvTitle;
    this.rvList = rvList;
    this.tvMore = tvMore;
    this.iconImage = iconImage;
    this.listView = listView;
    this.subtitleText = subtitleText;
    this.timeTv = timeTv;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every listed id must be present under rootView; the first absent one in this order decides the
   * error message, and later lookups are not run.
   */
  @NonNull
  public static ItemWishListFan2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each numeric-id check exit with break and leave the id for the common
    // error code.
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

      AppCompatImageView ivArrow = rootView.findViewById(2131231846);
      if (ivArrow == null) {
        id = 2131231846;
        break missingId;
      }

      AppCompatTextView tvTitle = rootView.findViewById(2131233283);
      if (tvTitle == null) {
        id = 2131233283;
        break missingId;
      }

      RecyclerView rvList = rootView.findViewById(2131233453);
      if (rvList == null) {
        id = 2131233453;
        break missingId;
      }

      AppCompatTextView tvTw = rootView.findViewById(2131233643);
      if (tvTw == null) {
        id = 2131233643;
        break missingId;
      }

      LinearLayoutCompat rvListLayout = rootView.findViewById(2131233915);
      if (rvListLayout == null) {
        id = 2131233915;
        break missingId;
      }

      AppCompatTextView tvMore = rootView.findViewById(2131233961);
      if (tvMore == null) {
        id = 2131233961;
        break missingId;
      }

      // Named-id checks throw directly; they do not share the break path but produce the same
      // message format.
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
      AppCompatTextView timeTv = rootView.findViewById(R.id.time_tv);
      if (timeTv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.time_tv)));
      }
      AppCompatTextView titleText = rootView.findViewById(R.id.title_text);
      if (titleText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.title_text)));
      }
      // The root is cast to ConstraintLayout, so a layout with a different top-level type fails
      // here with ClassCastException.
      return new ItemWishListFan2Binding((ConstraintLayout) rootView, clContent, tvFansName, ivArrow,
          tvTitle, rvList, tvTw, rvListLayout, tvMore, iconImage, listView, subtitleText, timeTv, titleText);
    }
    // Runs only after a break, turning the recorded id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
