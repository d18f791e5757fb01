/*
 * Binds a ConstraintLayout root that holds a ViewPager2, a TabLayout, an EmptyView, a
 * NestedScrollView and an inner ConstraintLayout, so fragment code can reach them without repeated
 * lookups. bind checks the five children in turn. It either returns a fully populated binding or
 * throws with the resource name of the first one that is absent.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lorbevia.mango.ui.widget.EmptyView;

public final class FragmentGiftWallPopularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentGiftWallPopularBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ViewPager2 viewPager, @NonNull final ConstraintLayout layout,
      @NonNull final EmptyView emptyView, @NonNull final NestedScrollView scrollView,
      @NonNull final TabLayout tabLayout) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.layout = layout;
    this.emptyView = emptyView;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftWallPopularBinding bind(@NonNull final View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below. The
    // normal path leaves only through the return, so the throw runs only when a lookup misses.
    missingId: {
      id = 2131231876;
      final ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131231881;
      final ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = 2131231882;
      final EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131231883;
      final NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131231884;
      final TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout ties this binding to a layout whose top element is
      // that type. Any other root fails with ClassCastException even though every child was found.
      return new FragmentGiftWallPopularBinding((ConstraintLayout) rootView, viewPager, layout,
          emptyView, scrollView, tabLayout);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
