/*
 * Holds typed references to the views of an already inflated layout whose root is a
 * LinearLayoutCompat, so callers reach its image, text, layout, refresh and pager views without
 * looking them up again. The static bind method is the only way to get an instance. It looks up
 * each required id under the given root in a fixed order, stops at the first id that yields null,
 * and throws naming that id's resource. Only when every lookup succeeds does it call the private
 * constructor, and getRoot returns the same root view that bind received.
 */
package com.lorbevia.mango.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorbevia.mango.ui.widget.MySwipeRefreshLayout;

public final class FragmentMsg2Binding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the very object passed to bind, cast to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView actionView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView tabTitleView;

  @NonNull
  public final MySwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView emptyTextView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final AppCompatTextView countTextView;

  @NonNull
  public final AppCompatTextView hintTextView;

  @NonNull
  public final ConstraintLayout panelLayout;

  /**
   * Private so that instances come only from bind, which passes each view only after its lookup
   * returned non-null.
   */
  private FragmentMsg2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView titleView,
      @NonNull ConstraintLayout headerLayout, @NonNull AppCompatTextView subtitleView,
      @NonNull AppCompatTextView actionView, @NonNull LinearLayoutCompat toolbarLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView tabTitleView,
      @NonNull MySwipeRefreshLayout refreshLayout, @NonNull LinearLayoutCompat tabLayout,
      @NonNull AppCompatTextView emptyTextView, @NonNull ViewPager2 pager,
      @NonNull AppCompatImageView closeImageView, @NonNull ConstraintLayout bottomLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull AppCompatTextView countTextView,
      @NonNull AppCompatTextView hintTextView, @NonNull ConstraintLayout panelLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.headerLayout = headerLayout;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
    this.contentLayout = contentLayout;
    this.tabTitleView = tabTitleView;
    this.refreshLayout = refreshLayout;
    this.emptyTextView = emptyTextView;
    this.pager = pager;
    this.closeImageView = closeImageView;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.countTextView = countTextView;
    this.hintTextView = hintTextView;
    this.panelLayout = panelLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * findViewById searches the root and all of its descendants, so each required view may sit at
   * any depth inside it. Each lookup walks the tree again, so keeping the returned binding avoids
   * repeating the walks.
   */
  @NonNull
  public static FragmentMsg2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A labeled block rather than nested ifs: each break skips every later lookup and the return,
    // landing on the throw after the block.
    missingId: {
      // id is set before each lookup so that after a break it names exactly the lookup that
      // failed: if imageView and titleView are found but headerLayout is not, id holds 2131231744
      // when control reaches the throw.
      id = 2131231382;
      // The cast is checked only at run time; a view with this id but of another class throws
      // ClassCastException here instead of the missing-view error.
      AppCompatImageView imageView = (AppCompatImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131231383;
      AppCompatTextView titleView = (AppCompatTextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131231744;
      ConstraintLayout headerLayout = (ConstraintLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131231745;
      AppCompatTextView subtitleView = (AppCompatTextView) rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131231746;
      AppCompatTextView actionView = (AppCompatTextView) rootView.findViewById(id);
      if (actionView == null) {
        break missingId;
      }

      id = 2131232828;
      // Required like the others: if the layout lacks this view, bind throws, even though no field
      // of this binding holds it; the same holds for tabLayout below.
      LinearLayoutCompat toolbarLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = 2131232832;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131232833;
      AppCompatTextView tabTitleView = (AppCompatTextView) rootView.findViewById(id);
      if (tabTitleView == null) {
        break missingId;
      }

      id = 2131232834;
      // Cast to the app's MySwipeRefreshLayout class, so the layout must declare that class, or a
      // subclass of it, for this id.
      MySwipeRefreshLayout refreshLayout = (MySwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131232836;
      LinearLayoutCompat tabLayout = (LinearLayoutCompat) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131232837;
      AppCompatTextView emptyTextView = (AppCompatTextView) rootView.findViewById(id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = 2131232838;
      ViewPager2 pager = (ViewPager2) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = 2131232985;
      AppCompatImageView closeImageView = (AppCompatImageView) rootView.findViewById(id);
      if (closeImageView == null) {
        break missingId;
      }

      id = 2131232988;
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131233513;
      ConstraintLayout footerLayout = (ConstraintLayout) rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131233514;
      AppCompatTextView countTextView = (AppCompatTextView) rootView.findViewById(id);
      if (countTextView == null) {
        break missingId;
      }

      id = 2131233515;
      AppCompatTextView hintTextView = (AppCompatTextView) rootView.findViewById(id);
      if (hintTextView == null) {
        break missingId;
      }

      id = 2131233976;
      ConstraintLayout panelLayout = (ConstraintLayout) rootView.findViewById(id);
      if (panelLayout == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root of another type fails with
      // ClassCastException rather than a missing-view message.
      return new FragmentMsg2Binding((LinearLayoutCompat) rootView, imageView, titleView,
          headerLayout, subtitleView, actionView, toolbarLayout, contentLayout, tabTitleView,
          refreshLayout, tabLayout, emptyTextView, pager, closeImageView, bottomLayout,
          footerLayout, countTextView, hintTextView, panelLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view as it appears in the resources rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
