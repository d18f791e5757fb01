/*
 * Turns a view tree rooted at a ConstraintLayout into a typed holder for texts, two RecyclerViews
 * and an image. bind finds nine views by id in a fixed order and only then calls the private
 * constructor, which keeps the root and six public fields. If any lookup returns null, bind stops
 * there and throws a NullPointerException naming that view's resource.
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

public final class ViewstubWishCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView firstText;

  /**
   * firstList and secondList are separate RecyclerView instances; each needs its own adapter and
   * layout manager before it shows items.
   */
  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final AppCompatTextView thirdText;



  /**
   * Private, so construction goes through bind; the arguments follow bind's lookup order,
   * including the ConstraintLayout and FuturaBoldTextView lookups.
   */
  private ViewstubWishCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView firstText, @NonNull RecyclerView firstList,
      @NonNull ConstraintLayout bgNone, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView secondText, @NonNull ConstraintLayout bgAll,
      @NonNull RecyclerView secondList, @NonNull AppCompatTextView thirdText,
      @NonNull FuturaBoldTextView text) {
    this.root = rootView;
    this.firstText = firstText;
    this.firstList = firstList;
    this.image = image;
    this.secondText = secondText;
    this.secondList = secondList;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The casts are checked only at runtime: a view found at one of these ids but of another class
   * throws ClassCastException at its lookup, rather than the NullPointerException used for absent
   * views.
   */
  @NonNull
  public static ViewstubWishCancelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131231297;
      AppCompatTextView firstText = (AppCompatTextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131231331;
      RecyclerView firstList = (RecyclerView) rootView.findViewById(id);
      if (firstList == null) {
        break missingId;
      }

      id = 2131231840;
      ConstraintLayout bgNone = (ConstraintLayout) rootView.findViewById(id);
      if (bgNone == null) {
        break missingId;
      }

      id = 2131231846;
      AppCompatImageView image = (AppCompatImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = 2131232500;
      AppCompatTextView secondText = (AppCompatTextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131233344;
      ConstraintLayout bgAll = (ConstraintLayout) rootView.findViewById(id);
      if (bgAll == null) {
        break missingId;
      }

      id = 2131233453;
      RecyclerView secondList = (RecyclerView) rootView.findViewById(id);
      if (secondList == null) {
        break missingId;
      }

      id = 2131233857;
      AppCompatTextView thirdText = (AppCompatTextView) rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131233984;
      FuturaBoldTextView text = (FuturaBoldTextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ViewstubWishCancelBinding((ConstraintLayout) rootView, firstText, firstList,
          bgNone, image, secondText, bgAll, secondList, thirdText, text);
    }
    // Example: if the first three lookups succeed and 2131231846 returns null, the break leaves id
    // at that value, so the message names it and no later lookup runs.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
