/*
 * Turns a view tree rooted at a ConstraintLayout into a typed holder for two images, an
 * RtlViewPager and a SlidingTabLayout. bind finds six views by id in order and builds the binding
 * only when all of them are present. Otherwise it throws a NullPointerException that names the
 * first missing resource.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

/**
 * 星星排行view
 */
public final class ViewstubStarsRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  /**
   * Typed as RtlViewPager rather than a plain pager, so bind's cast fails with ClassCastException
   * if the layout holds another view class at this id.
   */
  @NonNull
  public final RtlViewPager viewPager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ViewstubStarsRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull RtlViewPager viewPager, @NonNull  SlidingTabLayout tabLayout,
      @NonNull AppCompatTextView bottomText, @NonNull ConstraintLayout rightRoot) {
    this.root = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView is cast to ConstraintLayout in the return, after the six lookups, so a root of
   * another type fails only once every child has been found. Example: if the first two lookups
   * succeed and 2131233450 returns null, the block is left with id set to that value and the
   * message names it.
   */
  @NonNull
  public static ViewstubStarsRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131230931;
      AppCompatImageView firstImage = (AppCompatImageView) rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131232008;
      AppCompatImageView secondImage = (AppCompatImageView) rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131233450;
      RtlViewPager viewPager = (RtlViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131233867;
      SlidingTabLayout tabLayout = (SlidingTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView bottomText = (AppCompatTextView) rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      id = 2131233988;
      ConstraintLayout rightRoot = (ConstraintLayout) rootView.findViewById(id);
      if (rightRoot == null) {
        break missingId;
      }

      return new ViewstubStarsRankBinding((ConstraintLayout) rootView, firstImage, secondImage,
          viewPager, tabLayout, bottomText, rightRoot);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
