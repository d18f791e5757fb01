/*
 * Binds a store layout rooted at a LinearLayoutCompat, exposing its back and share icons, RTL view
 * pager, sliding tab strip and title text. bind looks up each required child in a fixed order and
 * throws a NullPointerException naming the first one that is absent. Otherwise it casts the root
 * and builds the binding through the private constructor.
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

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final RtlViewPager viewPager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Arguments are matched by position; backIcon and shareIcon share a type, so swapping them in
   * bind would compile but cross the fields.
   */
  private FragmentStoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView shareIcon,
      @NonNull RtlViewPager viewPager, @NonNull SlidingTabLayout tabLayout,
      @NonNull RelativeLayout shadeBg, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * id is set before each lookup so that, if findViewById returns null, the failure path after the
   * block can name exactly that view; later views are not checked once one fails.
   */
  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131230931;
      AppCompatImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131232909;
      AppCompatImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = 2131233068;
      RtlViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131233867;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // shadeBg is required like the other views: if it is absent, bind throws.
      id = 2131233980;
      RelativeLayout shadeBg = rootView.findViewById(id);
      if (shadeBg == null) {
        break missingId;
      }

      id = 2131233984;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new FragmentStoreBinding((LinearLayoutCompat) rootView, backIcon, shareIcon, viewPager,
          tabLayout, shadeBg, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
