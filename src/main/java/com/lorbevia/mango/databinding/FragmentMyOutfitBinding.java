/*
 * Wraps a layout rooted in a LinearLayoutCompat that holds a back image, an RtlViewPager and a
 * SlidingTabLayout. bind looks up five ids under the root in order, stops at the first one that is
 * absent and throws naming its resource. Otherwise it hands the views to the private constructor,
 * which keeps only the back view, pager and tab strip as fields. getRoot returns the root bind
 * received.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public final class FragmentMyOutfitBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView backView;

  @NonNull
  public final RtlViewPager viewPager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Private, so every instance comes from bind with each view already checked to be non-null.
   */
  private FragmentMyOutfitBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView backView, @NonNull RtlViewPager viewPager,
      @NonNull SlidingTabLayout tabLayout, @NonNull RelativeLayout layout,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.backView = backView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyOutfitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = 2131230931;
      AppCompatImageView backView = (AppCompatImageView) rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = 2131233061;
      RtlViewPager viewPager = (RtlViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131233867;
      // SlidingTabLayout comes from the com.flyco.tablayout library; the layout must declare that
      // class for this id or the cast throws ClassCastException.
      SlidingTabLayout tabLayout = (SlidingTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Required for bind to succeed, like titleTextView below, though neither is exposed as a
      // field.
      id = 2131233980;
      RelativeLayout layout = (RelativeLayout) rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView titleTextView = (AppCompatTextView) rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast happens last, so a root that
      // is not a LinearLayoutCompat fails with ClassCastException.
      return new FragmentMyOutfitBinding((LinearLayoutCompat) rootView, backView, viewPager,
          tabLayout, layout, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
