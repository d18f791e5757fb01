/*
 * Gives typed access to the back image, view pager and tab layout of one inflated layout rooted in
 * a ConstraintLayout. inflate builds the tree from a layout resource and passes it to bind. bind
 * finds six children by id, casts each to its expected class and hands them to the private
 * constructor. getRoot returns the view bind received.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public final class ActivityContributionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final RtlViewPager viewPager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Only three arguments are stored; the header, title and tab-top parent still have to exist,
   * since bind throws before reaching this constructor if any of them is missing.
   */
  private ActivityContributionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull RtlViewPager viewPager,
      @NonNull LinearLayoutCompat layoutHeader, @NonNull SlidingTabLayout tabLayout,
      @NonNull AppCompatTextView textTitle, @NonNull ConstraintLayout parentViewTabTop) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(2131427374, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContributionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in this order and stop at the first missing view; if the pager at 2131231332 is
    // absent, id keeps that value and the exception names it.
    missingId: {
      id = 2131230931;
      AppCompatImageView backImage = (AppCompatImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131231332;
      RtlViewPager viewPager = (RtlViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131232000;
      LinearLayoutCompat layoutHeader = (LinearLayoutCompat) rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = 2131233867;
      SlidingTabLayout tabLayout = (SlidingTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView textTitle = (AppCompatTextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131233988;
      ConstraintLayout parentViewTabTop = (ConstraintLayout) rootView.findViewById(id);
      if (parentViewTabTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ActivityContributionBinding((ConstraintLayout) rootView, backImage, viewPager,
          layoutHeader, tabLayout, textTitle, parentViewTabTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
