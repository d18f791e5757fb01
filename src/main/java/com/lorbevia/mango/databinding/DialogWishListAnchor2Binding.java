/*
 * Gives typed access to the views of the dialog_wish_list_anchor2 layout. Its LinearLayoutCompat
 * root holds a ConstraintLayout header, a TabLayout with a ViewPager2, a RecyclerView, a
 * SwipeRefreshLayout, an AvatarView, an SVGA view, a ViewStub and many text, image and
 * linear-layout views. inflate builds the tree and passes its root to bind. bind resolves 32 child
 * ids in a fixed order, then hands them positionally to the private constructor. The first missing
 * id ends binding with a NullPointerException that names it.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class DialogWishListAnchor2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * The SVGA animation view found by wish_list_anchor_home_cp.
   */
  @NonNull
  public final SVGAImageView svgaImageView;

  /**
   * The AvatarView found by wish_list_anchor_home_cp_logo.
   */
  @NonNull
  public final AvatarView avatarView;

  /**
   * The text view found by wish_list_anchor_home_cp_value.
   */
  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final LinearLayoutCompat linearLayout2;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final LinearLayoutCompat linearLayout3;

  @NonNull
  public final LinearLayoutCompat linearLayout4;

  @NonNull
  public final AppCompatTextView textView6;

  /**
   * The RecyclerView found by wish_list_anchor_home_user, not the linear layout found by
   * wish_list_anchor_home_user_layout.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView textView8;

  @NonNull
  public final AppCompatTextView textView9;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The FuturaBoldTextView found by wish_list_valuation.
   */
  @NonNull
  public final FuturaBoldTextView futuraTextView;

  /**
   * Despite its name, this field holds the view found by wish_list_wishlist_menu, passed in as
   * linearLayout7.
   */
  @NonNull
  public final LinearLayoutCompat linearLayout5;

  @NonNull
  public final AppCompatTextView textView10;

  @NonNull
  public final AppCompatTextView textView11;

  /**
   * Refers to the stub, not its content; once ViewStub.inflate runs, the stub leaves the tree and
   * its output must be taken from inflate's return value.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * The ConstraintLayout found by clActionBar, received as the constraintLayout parameter.
   */
  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatTextView textView12;

  /**
   * Every argument is positional and many share a type, so bind's argument list must keep exactly
   * this order. Swapping two AppCompatTextView or LinearLayoutCompat arguments compiles and
   * silently binds the wrong views.
   */
  private DialogWishListAnchor2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayoutCompat linearLayout, @NonNull AppCompatTextView textView,
      @NonNull AppCompatTextView textView2, @NonNull AppCompatImageView imageView,
      @NonNull SVGAImageView svgaImageView, @NonNull AvatarView avatarView,
      @NonNull AppCompatTextView textView3, @NonNull LinearLayoutCompat linearLayout2,
      @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView5,
      @NonNull LinearLayoutCompat linearLayout3, @NonNull LinearLayoutCompat linearLayout4,
      @NonNull LinearLayoutCompat linearLayout5, @NonNull AppCompatTextView textView6,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayoutCompat linearLayout6,
      @NonNull AppCompatTextView textView7, @NonNull AppCompatImageView imageView2,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView textView8,
      @NonNull AppCompatTextView textView9, @NonNull ViewPager2 viewPager,
      @NonNull TabLayout tabLayout, @NonNull FuturaBoldTextView futuraTextView,
      @NonNull LinearLayoutCompat linearLayout7, @NonNull AppCompatTextView textView10,
      @NonNull AppCompatTextView textView11, @NonNull ViewStub viewStub, @NonNull AppCompatImageView imageView3,
      @NonNull AppCompatTextView textView12) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.imageView = imageView;
    this.svgaImageView = svgaImageView;
    this.avatarView = avatarView;
    this.textView3 = textView3;
    this.linearLayout2 = linearLayout2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.textView6 = textView6;
    this.recyclerView = recyclerView;
    this.textView7 = textView7;
    this.imageView2 = imageView2;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.futuraTextView = futuraTextView;
    // Assigns the wish_list_wishlist_menu layout to linearLayout5. The linearLayout5 parameter,
    // found by wish_list_anchor_home_user_layout, goes to no field.
    this.linearLayout5 = linearLayout7;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.viewStub = viewStub;
    // headerView is the first argument after the root.
    this.headerView = constraintLayout;
    this.imageView3 = imageView3;
    this.textView12 = textView12;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayoutCompat, matching the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishListAnchor2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params.
    // addView attaches on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wish_list_anchor2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishListAnchor2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the missing view. The
    // chain stops at the first gap: with both textView2 and textView12 absent, only textView2 is
    // reported. All 32 lookups are required for a binding to be returned.
    missingId: {
      id = R.id.clActionBar;
      ConstraintLayout constraintLayout = rootView.findViewById(R.id.clActionBar);
      if (constraintLayout == null) {
        break missingId;
      }

      // findViewById returns the first match in a depth-first walk that starts at the root. With
      // generic ids such as frameLayout or textView, a second view carrying the same id deeper in
      // the tree is not the one bound.
      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(R.id.frameLayout);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayoutCompat linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      AppCompatTextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_home_close;
      AppCompatImageView imageView = rootView.findViewById(R.id.wish_list_anchor_home_close);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_home_cp;
      SVGAImageView svgaImageView = rootView.findViewById(R.id.wish_list_anchor_home_cp);
      if (svgaImageView == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_home_cp_logo;
      AvatarView avatarView = rootView.findViewById(R.id.wish_list_anchor_home_cp_logo);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_home_cp_value;
      AppCompatTextView textView3 = rootView.findViewById(R.id.wish_list_anchor_home_cp_value);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_home_group_layout;
      LinearLayoutCompat linearLayout2 = rootView.findViewById(R.id.wish_list_anchor_home_group_layout);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_home_pattern;
      AppCompatTextView textView4 = rootView.findViewById(R.id.wish_list_anchor_home_pattern);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_home_point;
      AppCompatTextView textView5 = rootView.findViewById(R.id.wish_list_anchor_home_point);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_home_rule;
      LinearLayoutCompat linearLayout3 = rootView.findViewById(R.id.wish_list_anchor_home_rule);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_home_score;
      LinearLayoutCompat linearLayout4 = rootView.findViewById(R.id.wish_list_anchor_home_score);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_home_user_layout;
      LinearLayoutCompat linearLayout5 = rootView.findViewById(R.id.wish_list_anchor_home_user_layout);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_home_user_value;
      AppCompatTextView textView6 = rootView.findViewById(R.id.wish_list_anchor_home_user_value);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_home_user
      ;
      RecyclerView recyclerView = rootView.findViewById(R.id.wish_list_anchor_home_user
      );
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_home_value;
      LinearLayoutCompat linearLayout6 = rootView.findViewById(R.id.wish_list_anchor_home_value);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_home_wheat;
      AppCompatTextView textView7 = rootView.findViewById(R.id.wish_list_anchor_home_wheat);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_home_wheat_logo;
      AppCompatImageView imageView2 = rootView.findViewById(R.id.wish_list_anchor_home_wheat_logo);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_swipe;
      // The generic findViewById takes its target type from the variable. A view with this id but
      // a different class throws ClassCastException instead of taking the missing-id path.
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.wish_list_anchor_swipe);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_text_cp;
      AppCompatTextView textView8 = rootView.findViewById(R.id.wish_list_anchor_text_cp);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_text_wheat;
      AppCompatTextView textView9 = rootView.findViewById(R.id.wish_list_anchor_text_wheat);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.wish_list_anchor_view_pager;
      ViewPager2 viewPager = rootView.findViewById(R.id.wish_list_anchor_view_pager);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wish_list_tabs;
      TabLayout tabLayout = rootView.findViewById(R.id.wish_list_tabs);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.wish_list_valuation;
      FuturaBoldTextView futuraTextView = rootView.findViewById(R.id.wish_list_valuation);
      if (futuraTextView == null) {
        break missingId;
      }

      id = R.id.wish_list_wishlist_menu;
      LinearLayoutCompat linearLayout7 = rootView.findViewById(R.id.wish_list_wishlist_menu);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.wish_list_wishlist_score;
      AppCompatTextView textView10 = rootView.findViewById(R.id.wish_list_wishlist_score);
      if (textView10 == null) {
        break missingId;
      }

      // textView11, imageView3 and textView12 are looked up by ids named like their fields, unlike
      // most others here, which use wish_list_ prefixed ids.
      id = R.id.textView11;
      AppCompatTextView textView11 = rootView.findViewById(R.id.textView11);
      if (textView11 == null) {
        break missingId;
      }

      // The ViewStub must still be in the tree when bind runs, because an inflated stub has
      // removed itself from its parent.
      id = R.id.wish_list_wishlist_shop;
      ViewStub viewStub = rootView.findViewById(R.id.wish_list_wishlist_shop);
      if (viewStub == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.textView12;
      AppCompatTextView textView12 = rootView.findViewById(R.id.textView12);
      if (textView12 == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayoutCompat. Otherwise
      // ClassCastException is thrown even though every lookup succeeded.
      return new DialogWishListAnchor2Binding((LinearLayoutCompat) rootView, constraintLayout,
          frameLayout, linearLayout, textView, textView2, imageView, svgaImageView, avatarView,
          textView3, linearLayout2, textView4, textView5, linearLayout3, linearLayout4, linearLayout5,
          textView6, recyclerView, linearLayout6, textView7, imageView2, swipeRefreshLayout,
          textView8, textView9, viewPager, tabLayout, futuraTextView, linearLayout7, textView10,
          textView11, viewStub, imageView3, textView12);
    }
    // getResourceName gives the package:id/name form. For example, an absent wish_list_tabs
    // produces a message ending in id/wish_list_tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
