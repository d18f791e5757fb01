/*
 * Binds the outfit screen, rooted in a LinearLayoutCompat, to fields for a back image, a
 * SlidingTabLayout and an RtlViewPager. inflate loads activity_my_outfit and passes its root to
 * bind. bind requires five ids, including the top bar and the title, and throws
 * NullPointerException naming the first one it cannot find. Otherwise it casts the root and calls
 * the private constructor.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public final class ActivityMyOutfitBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found under R.id.ivBack; there is no id named imageView.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RtlViewPager rtlViewPager;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  private ActivityMyOutfitBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imageView, @NonNull RtlViewPager rtlViewPager,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull RelativeLayout topBar,
      @NonNull AppCompatTextView tvTitleBack) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rtlViewPager = rtlViewPager;
    this.slidingTabLayout = slidingTabLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOutfitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOutfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root rather than parent, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.activity_my_outfit, parent, false);
    // When true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOutfitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first null lookup ends the block. If ivBack is present but rl_top_bar and tvTitle are
      // absent, id stays R.id.rl_top_bar.
      id = R.id.ivBack;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rtlViewPager;
      RtlViewPager rtlViewPager = rootView.findViewById(id);
      if (rtlViewPager == null) {
        break missingId;
      }

      id = R.id.slidingTabLayout;
      SlidingTabLayout slidingTabLayout = rootView.findViewById(id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      // rl_top_bar must be present and be a RelativeLayout. Otherwise bind fails here with
      // NullPointerException or ClassCastException respectively.
      RelativeLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitleBack = rootView.findViewById(id);
      if (tvTitleBack == null) {
        break missingId;
      }

      // Requires a LinearLayoutCompat root; otherwise this cast throws ClassCastException.
      return new ActivityMyOutfitBinding((LinearLayoutCompat) rootView, imageView, rtlViewPager,
          slidingTabLayout, topBar, tvTitleBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
