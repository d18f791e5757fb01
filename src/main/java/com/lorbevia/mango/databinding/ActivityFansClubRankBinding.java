/*
 * Binds the views of the activity_fans_club_rank layout, including a RtlViewPager and a
 * SlidingTabLayout, to typed fields. The only entry for inflation is the three-argument inflate,
 * which creates the layout detached and passes its root to bind. bind looks up six views by id in
 * order and returns a binding only if all are found, otherwise throwing with the first missing
 * id's name. The root, both images, the pager and the tab strip are held in final fields set once
 * by the private constructor.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public final class ActivityFansClubRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final RtlViewPager viewPager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  private ActivityFansClubRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView shareImage,
      @NonNull RtlViewPager viewPager, @NonNull SlidingTabLayout tabLayout,
      @NonNull AppCompatTextView topFriendTextView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansClubRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params fit it; false defers attaching to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_fans_club_rank, parent, false);
    // A true flag with a null parent fails at addView, so callers pass a parent whenever they ask
    // to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFansClubRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is updated before every lookup, so after a break it names the view that was not found
    // among rootView and its descendants.
    missingId: {
      id = R.id.back_image;
      AppCompatImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.share_image;
      AppCompatImageView shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.view_pager;
      RtlViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.footer_view;
      AppCompatTextView topFriendTextView = rootView.findViewById(id);
      if (topFriendTextView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Only reached when all six lookups succeed; the layout's root must be a ConstraintLayout
      // for this cast to hold.
      return new ActivityFansClubRankBinding((ConstraintLayout) rootView, backImage, shareImage,
          viewPager, tabLayout, topFriendTextView, contentLayout);
    }
    // The message carries the resource name, e.g. a missing tab_layout is reported as that name
    // instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
