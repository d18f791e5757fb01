/*
 * Binds a wish-list record item rooted at a ConstraintLayout. bind looks up eight children by id
 * in a fixed order; a null result stops it at once and throws a NullPointerException carrying that
 * id's resource name, while full success passes all eight to the private constructor. Six of them
 * (two lists, two text views, a bold text view and an icon) are exposed as public final fields
 * alongside getRoot.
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

public final class ItemWishListRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final FuturaBoldTextView boldText;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final AppCompatTextView secondText;

  /**
   * headerLayout and footerLayout are received but not assigned, so bind requires them to exist
   * while the binding gives no access to them. The parameter order follows the lookup order in
   * bind, not the field order.
   */
  private ItemWishListRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView firstRecyclerView, @NonNull FuturaBoldTextView boldText,
      @NonNull ConstraintLayout headerLayout, @NonNull AppCompatImageView iconImage,
      @NonNull ConstraintLayout footerLayout, @NonNull AppCompatTextView firstText,
      @NonNull RecyclerView secondRecyclerView, @NonNull AppCompatTextView secondText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.boldText = boldText;
    this.firstRecyclerView = firstRecyclerView;
    this.firstText = firstText;
    this.secondRecyclerView = secondRecyclerView;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each child cast throws ClassCastException if the view found under that id has another class,
   * and the final cast requires rootView to be a ConstraintLayout.
   */
  @NonNull
  public static ItemWishListRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // On break, id holds the lookup that failed. For example, a missing 2131231840 view leaves the
    // two earlier views found, and the error names the resource for 2131231840.
    missingId: {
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
      AppCompatTextView firstText = (AppCompatTextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131233453;
      RecyclerView secondRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = 2131233961;
      AppCompatTextView secondText = (AppCompatTextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      return new ItemWishListRecordBinding((ConstraintLayout) rootView, firstRecyclerView, boldText,
          headerLayout, iconImage, footerLayout, firstText, secondRecyclerView, secondText);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is not in the app's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
