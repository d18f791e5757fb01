/*
 * Gives typed access to the child views of one inflated layout whose root is a ConstraintLayout.
 * inflate creates the tree from a layout resource and passes the root to bind. bind requires
 * twenty child views by id in a fixed order and throws a NullPointerException naming the first one
 * that is absent. When all are present, bind hands them, with the root cast to ConstraintLayout,
 * to the private constructor, which keeps seventeen of them in public final fields.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;

import com.lorbevia.mango.R;
public final class ActivityWallet2Binding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind fills it by casting its argument to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatTextView balanceText;

  @NonNull
  public final LinearLayoutCompat leftLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayoutCompat listLayout;

  @NonNull
  public final LinearLayoutCompat rightLayout;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Banner bottomBanner;

  @NonNull
  public final AppCompatTextView bannerTitleText;

  /**
   * Holds the ViewStub object itself. Once the stub is inflated, it removes itself from its
   * parent, so this field then refers to a view that is no longer in the hierarchy.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final LinearLayoutCompat tabsLayout;

  @NonNull
  public final AppCompatTextView moreText;

  @NonNull
  public final AppCompatTextView hintText;

  /**
   * Arguments follow bind's lookup order; topLayout, emptyLayout and bannerLayout are
   * required by bind but not kept in fields.
   */
  @NonNull
  public final AppCompatTextView detailText;

  /**
   * Does no checks of its own and relies on bind to pass only views it has found.
   */
  private ActivityWallet2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatTextView balanceText,
      @NonNull AppCompatTextView detailText, @NonNull LinearLayoutCompat leftLayout,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayoutCompat listLayout,
      @NonNull LinearLayoutCompat rightLayout, @NonNull SlidingTabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull Banner topBanner,
      @NonNull AppCompatTextView titleText, @NonNull Banner bottomBanner,
      @NonNull RelativeLayout topLayout, @NonNull AppCompatTextView bannerTitleText,
      @NonNull ViewStub emptyStub, @NonNull ConstraintLayout emptyLayout,
      @NonNull LinearLayoutCompat tabsLayout, @NonNull AppCompatTextView moreText,
      @NonNull AppCompatTextView hintText, @NonNull RelativeLayout bannerLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.balanceText = balanceText;
    this.leftLayout = leftLayout;
    this.recyclerView = recyclerView;
    this.listLayout = listLayout;
    this.rightLayout = rightLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.topBanner = topBanner;
    this.titleText = titleText;
    this.bottomBanner = bottomBanner;
    this.bannerTitleText = bannerTitleText;
    this.emptyStub = emptyStub;
    this.tabsLayout = tabsLayout;
    this.moreText = moreText;
    this.hintText = hintText;
    // detailText arrives as the third argument but is assigned last, and its field is declared
    // last too; match by name rather than position when adding views.
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given; after inflate, this is the inflated layout root, not the
    // parent.
    return rootView;
  }

  /**
   * No single-argument overload exists here. parent must be non-null when attachToParent is true,
   * because addView is called on it.
   */
  @NonNull
  public static ActivityWallet2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root instead of parent. parent, when given,
    // still supplies the layout params.
    View root = inflater.inflate(2131427430, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout missing any required id fails at this call.
    return bind(root);
  }

  /**
   * rootView may be any view whose subtree holds all the ids, but it must itself be a
   * ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityWallet2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out with id still set to the value that failed. For example, if
    // backImage and balanceText are found and detailText is not, id is 2131230941 at the throw.
    missingId: {
      // The lookup order is fixed, so when several views are absent only the first one in this
      // sequence is named.
      id = 2131230930;
      AppCompatImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131230940;
      AppCompatTextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = 2131230941;
      AppCompatTextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131231020;
      LinearLayoutCompat leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131231021;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131231169;
      LinearLayoutCompat listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }

      id = 2131231170;
      LinearLayoutCompat rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = 2131231172;
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131231173;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131231175;
      Banner topBanner = rootView.findViewById(id);
      if (topBanner == null) {
        break missingId;
      }

      id = 2131231362;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231363;
      Banner bottomBanner = rootView.findViewById(id);
      if (bottomBanner == null) {
        break missingId;
      }

      // Required for binding to succeed, though the constructor does not keep it.
      id = 2131231453;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131231521;
      AppCompatTextView bannerTitleText = rootView.findViewById(id);
      if (bannerTitleText == null) {
        break missingId;
      }

      // Looked up as a ViewStub, so bind must run before the stub is inflated, while the stub is
      // still in the tree.
      id = 2131231687;
      ViewStub emptyStub = rootView.findViewById(id);
      if (emptyStub == null) {
        break missingId;
      }

      id = 2131231992;
      ConstraintLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131233463;
      LinearLayoutCompat tabsLayout = rootView.findViewById(id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = 2131233464;
      AppCompatTextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = 2131233469;
      AppCompatTextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131233971;
      RelativeLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      // The root cast comes only after all twenty lookups pass, so a missing child is reported
      // before a wrong root type.
      return new ActivityWallet2Binding((ConstraintLayout) rootView, backImage, balanceText,
          detailText, leftLayout, recyclerView, listLayout, rightLayout, tabLayout, viewPager,
          topBanner, titleText, bottomBanner, topLayout, bannerTitleText, emptyStub, emptyLayout,
          tabsLayout, moreText, hintText, bannerLayout);
    }
    // getResourceName gives the package:type/name form of the failing id, or throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
