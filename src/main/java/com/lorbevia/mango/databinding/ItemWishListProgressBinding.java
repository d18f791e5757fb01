/*
 * Binds the views of one wish-list progress item to typed fields. The static bind method looks up
 * each child of the given root by id in a fixed order, and the first lookup that returns null ends
 * the search with a NullPointerException naming that view's resource. When every view is found,
 * bind hands them all to the private constructor, and callers then reach the children through the
 * public final fields and the ConstraintLayout root through getRoot.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

import com.lorbevia.mango.R;
public final class ItemWishListProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuturaBoldTextView boldText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView timeTv;

  /**
   * bind passes in every view it found, but only seven are stored. headerImage and contentLayout
   * are not kept, so bind requires them to exist yet they cannot be reached through this object.
   */
  private ItemWishListProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView headerImage, @NonNull AppCompatTextView titleText,
      @NonNull RecyclerView firstRecyclerView, @NonNull FuturaBoldTextView boldText,
      @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView secondRecyclerView, @NonNull AppCompatTextView footerText, @NonNull AppCompatTextView timeTv) {
    this.rootView = rootView;
    this.boldText = boldText;
    this.iconImage = iconImage;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.footerText = footerText;
    this.titleText = titleText;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be this layout's ConstraintLayout root, because the return casts it. Each child
   * cast likewise throws ClassCastException if the view under that id has a different class.
   */
  @NonNull
  public static ItemWishListProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks to the shared throw after the block with id still naming the missing
    // view. For example, if only the lookup of 2131231456 fails, the first three views are found
    // and the error names that id's resource.
    missingId: {
      id = 2131231141;
      AppCompatImageView headerImage = (AppCompatImageView) rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = 2131231297;
      AppCompatTextView titleText = (AppCompatTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231331;
      RecyclerView firstRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = 2131231456;
      FuturaBoldTextView boldText = (FuturaBoldTextView) rootView.findViewById(id);
      if (boldText == null) {
        break missingId;
      }

      id = 2131231846;
      AppCompatImageView iconImage = (AppCompatImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131231991;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131233453;
      RecyclerView secondRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = 2131233961;
      AppCompatTextView footerText = (AppCompatTextView) rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // time_tv is checked without going through the id variable, so its own throw reports it,
      // with the message built the same way as the shared one.
      AppCompatTextView timeTv = rootView.findViewById(R.id.time_tv);
      if (timeTv == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.time_tv)));
      }
      return new ItemWishListProgressBinding((ConstraintLayout) rootView, headerImage, titleText,
          firstRecyclerView, boldText, iconImage, contentLayout, secondRecyclerView, footerText, timeTv);
    }
    // Reached only through a break. getResourceName itself throws Resources.NotFoundException if
    // id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
