/*
 * Binds the user profile screen's view tree to typed fields so callers reach each widget without
 * repeated lookups. inflate builds the tree from one fixed layout, optionally adds it to a parent,
 * and hands the root to bind. bind looks up each required child in a fixed order and wraps the
 * header subtree in its own nested binding. It then either returns a populated instance or throws
 * NullPointerException naming the first view it could not find. Fields are final and set once in
 * the private constructor, which only bind calls.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorbevia.mango.ui.widget.MySwipeRefreshLayout;

import com.lorbevia.mango.R;
import androidx.appcompat.widget.AppCompatButton;
import android.widget.FrameLayout;
/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * getRoot returns the ConstraintLayout the tree was bound from.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout toolbar;

  @NonNull
  public final MySwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Nested binding built from a child view found in bind, giving typed access to the header's own
   * widgets through one field.
   */
  @NonNull
  public final HeaderUserInfoBinding header;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatButton btnChat;

  @NonNull
  public final AppCompatButton btnFollow;

  @NonNull
  public final View giftWallEmpty;

  @NonNull
  public final FrameLayout giftWallLayout;

  @NonNull
  public final ViewPager giftWallPager;

  @NonNull
  public final SlidingTabLayout giftWallTab;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final AppCompatTextView titleBar;

  /**
   * Parameter order follows the order in which bind looks views up, not the field order, so a new
   * view must go in at the matching position in both places.
   */
  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView headerImage, @NonNull LinearLayout infoContainer,
      @NonNull AppCompatTextView titleText, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView subtitleText,
      @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager viewPager,
      @NonNull HeaderUserInfoBinding header, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout toolbar,
      @NonNull MySwipeRefreshLayout refreshLayout, @NonNull AppCompatImageView ivMore,
      @NonNull RelativeLayout bottomBar, @NonNull View divider, @NonNull AppCompatButton btnChat, @NonNull AppCompatButton btnFollow, @NonNull View giftWallEmpty, @NonNull FrameLayout giftWallLayout, @NonNull ViewPager giftWallPager, @NonNull SlidingTabLayout giftWallTab, @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llBottom, @NonNull AppCompatTextView titleBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.refreshLayout = refreshLayout;
    this.headerImage = headerImage;
    this.infoContainer = infoContainer;
    this.ivMore = ivMore;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.header = header;
    this.scrollView = scrollView;
    this.divider = divider;
    this.btnChat = btnChat;
    this.btnFollow = btnFollow;
    this.giftWallEmpty = giftWallEmpty;
    this.giftWallLayout = giftWallLayout;
    this.giftWallPager = giftWallPager;
    this.giftWallTab = giftWallTab;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not turned into layout params
    // until the caller places the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate with true would return
    // the parent rather than the new root, and bind must receive the layout's own root.
    View root = inflater.inflate(2131427424, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error below can name it.
    int id;
    // Labeled block: each failed lookup breaks out to the shared error after it and skips the
    // constructor, so reaching the return means every view checked inside was found.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only the earliest missing
      // view is reported; if both headerImage and divider were absent, the message would name
      // headerImage's id.
      id = 2131230930;
      AppCompatImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = 2131231053;
      LinearLayout infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = 2131231216;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231516;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131231517;
      AppCompatTextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131231725;
      AppCompatTextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131231880;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131231885;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131232001;
      // Fetched as a plain View because it only serves as the starting point for the nested header
      // binding built next.
      View userInfoHeaderView = rootView.findViewById(id);
      if (userInfoHeaderView == null) {
        break missingId;
      }
      // Delegates the header subtree to HeaderUserInfoBinding.bind, which searches from the found
      // header view rather than from rootView.
      HeaderUserInfoBinding header = HeaderUserInfoBinding.bind(userInfoHeaderView);

      id = 2131232085;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131232087;
      CollapsingToolbarLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131232089;
      MySwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131232823;
      AppCompatImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = 2131233980;
      RelativeLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131234118;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // From here each lookup uses an R.id constant and throws on the spot instead of breaking
      // out, so id is no longer updated and the message is built from the constant passed to
      // getResourceName.
      AppCompatButton btnChat = rootView.findViewById(R.id.btn_chat);
      if (btnChat == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.btn_chat)));
      }
      AppCompatButton btnFollow = rootView.findViewById(R.id.btn_follow);
      if (btnFollow == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.btn_follow)));
      }
      View giftWallEmpty = rootView.findViewById(R.id.gift_wall_empty);
      if (giftWallEmpty == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.gift_wall_empty)));
      }
      FrameLayout giftWallLayout = rootView.findViewById(R.id.gift_wall_layout);
      if (giftWallLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.gift_wall_layout)));
      }
      ViewPager giftWallPager = rootView.findViewById(R.id.gift_wall_pager);
      if (giftWallPager == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.gift_wall_pager)));
      }
      SlidingTabLayout giftWallTab = rootView.findViewById(R.id.gift_wall_tab);
      if (giftWallTab == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.gift_wall_tab)));
      }
      AppCompatImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.iv_back)));
      }
      LinearLayout llBottom = rootView.findViewById(R.id.ll_bottom);
      if (llBottom == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.ll_bottom)));
      }
      AppCompatTextView titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.title_bar)));
      }
      // The cast requires the bound root to be a ConstraintLayout, matching getRoot's declared
      // return type.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, headerImage, infoContainer,
          titleText, scrollView, labelText, subtitleText, tabLayout, viewPager, header,
          appBar, toolbar, refreshLayout, ivMore, bottomBar, divider, btnChat, btnFollow, giftWallEmpty, giftWallLayout, giftWallPager, giftWallTab, ivBack, llBottom, titleBar);
    }
    // getResourceName turns the numeric id into its package-qualified type/name string, so the
    // exception names a readable resource instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
