/*
 * Binds a fan record item rooted at a ConstraintLayout. bind finds six children by id in a fixed
 * order, throws a NullPointerException naming the first id that yields no view, and otherwise
 * passes all six to the private constructor. Two lists, an icon and a bold text view become public
 * final fields, while the two layouts are only checked for presence.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class ItemWishListRecordFanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final FuturaBoldTextView boldText;

  @NonNull
  public final RecyclerView secondRecyclerView;

  /**
   * headerLayout and footerLayout are not assigned, so after construction only the four stored
   * views and the root are reachable.
   */
  private ItemWishListRecordFanBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView firstRecyclerView, @NonNull ConstraintLayout headerLayout,
      @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout footerLayout,
      @NonNull FuturaBoldTextView boldText, @NonNull RecyclerView secondRecyclerView) {
    this.rootView = rootView;
    this.firstRecyclerView = firstRecyclerView;
    this.iconImage = iconImage;
    this.boldText = boldText;
    this.secondRecyclerView = secondRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The casts in bind require rootView to be a ConstraintLayout and each found view to have its
   * declared class. Otherwise ClassCastException is thrown before any missing-view error for later
   * ids.
   */
  @NonNull
  public static ItemWishListRecordFanBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break carries id out of the block. If the fifth lookup, 2131233019, returns null, the
    // message names that resource.
    missingId: {
      id = 2131231331;
      RecyclerView firstRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = 2131231840;
      ConstraintLayout headerLayout = (ConstraintLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131231846;
      AppCompatImageView iconImage = (AppCompatImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131231991;
      ConstraintLayout footerLayout = (ConstraintLayout) rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131233019;
      FuturaBoldTextView boldText = (FuturaBoldTextView) rootView.findViewById(id);
      if (boldText == null) {
        break missingId;
      }

      id = 2131233453;
      RecyclerView secondRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      return new ItemWishListRecordFanBinding((ConstraintLayout) rootView, firstRecyclerView,
          headerLayout, iconImage, footerLayout, boldText, secondRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
