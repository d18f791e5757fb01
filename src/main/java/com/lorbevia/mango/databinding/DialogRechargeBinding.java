/*
 * Binds the recharge dialog layout to typed view references. inflate builds the tree from
 * R.layout.dialog_recharge and hands it to bind. bind looks up each required child by id, then
 * either returns a binding holding them or throws a NullPointerException naming the first id it
 * did not find. Twenty views are required under the root, but only fifteen are kept as fields; the
 * other five are checked and then dropped. Callers read the public final fields after bind returns
 * and get the root from getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;
import com.youth.banner.Banner;

public final class DialogRechargeBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final LinearLayoutCompat floatingLayout;

  @NonNull
  public final RecyclerView goodsRv;

  @NonNull
  public final LinearLayoutCompat hintLayout;

  @NonNull
  public final Banner mBanner;

  @NonNull
  public final SlidingTabLayout mTabLayout;

  @NonNull
  public final ViewPager mViewPage;

  @NonNull
  public final Banner mangoBanner;

  @NonNull
  public final AppCompatTextView mangoIdMine;

  @NonNull
  public final AppCompatTextView mangoIdMineHint;

  @NonNull
  public final ConstraintLayout mangoIdMineLayout;

  @NonNull
  public final AppCompatTextView payItem;

  @NonNull
  public final LinearLayoutCompat scrollBanner;

  @NonNull
  public final AppCompatTextView scrollBannerContent;

  /**
   * A ViewStub placeholder. Once the stub is inflated it is replaced in the hierarchy, but this
   * final field still points at the stub, not at the view it produced.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * Parameters arrive in lookup order. containerLayout, mTitleHint, payBtn, rulesLayout and
   * scrollBannerTitle are accepted but never assigned, so bind still requires them while the
   * binding gives no access to them.
   */
  private DialogRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull ConstraintLayout containerLayout,
      @NonNull LinearLayoutCompat floatingLayout, @NonNull RecyclerView goodsRv,
      @NonNull LinearLayoutCompat hintLayout, @NonNull SlidingTabLayout mTabLayout,
      @NonNull ViewPager mViewPage, @NonNull Banner mBanner, @NonNull AppCompatTextView mTitleHint,
      @NonNull Banner mangoBanner, @NonNull AppCompatTextView mangoIdMine,
      @NonNull AppCompatTextView mangoIdMineHint, @NonNull ViewStub viewStub,
      @NonNull ConstraintLayout mangoIdMineLayout, @NonNull FrameLayout payBtn,
      @NonNull AppCompatTextView payItem, @NonNull LinearLayoutCompat rulesLayout,
      @NonNull LinearLayoutCompat scrollBanner, @NonNull AppCompatTextView scrollBannerContent,
      @NonNull AppCompatTextView scrollBannerTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.floatingLayout = floatingLayout;
    this.goodsRv = goodsRv;
    this.hintLayout = hintLayout;
    this.mBanner = mBanner;
    this.mTabLayout = mTabLayout;
    this.mViewPage = mViewPage;
    this.mangoBanner = mangoBanner;
    this.mangoIdMine = mangoIdMine;
    this.mangoIdMineHint = mangoIdMineHint;
    this.mangoIdMineLayout = mangoIdMineLayout;
    this.payItem = payItem;
    this.scrollBanner = scrollBanner;
    this.scrollBannerContent = scrollBannerContent;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Walks the required ids in a fixed order inside the labeled block, and each findViewById
   * searches the whole subtree under rootView. If all twenty are found, control reaches the
   * return; the first null breaks out with id still holding the failing id. Example: if goods_rv
   * is absent, the four lookups before it succeed, id is R.id.goods_rv at the break, and the
   * message names that resource.
   */
  @NonNull
  public static DialogRechargeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.floatingLayout;
      LinearLayoutCompat floatingLayout = rootView.findViewById(id);
      if (floatingLayout == null) {
        break missingId;
      }

      id = R.id.goods_rv;
      RecyclerView goodsRv = rootView.findViewById(id);
      if (goodsRv == null) {
        break missingId;
      }

      id = R.id.hintLayout;
      LinearLayoutCompat hintLayout = rootView.findViewById(id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.m_tab_layout;
      SlidingTabLayout mTabLayout = rootView.findViewById(id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.m_view_page;
      ViewPager mViewPage = rootView.findViewById(id);
      if (mViewPage == null) {
        break missingId;
      }

      id = R.id.mBanner;
      Banner mBanner = rootView.findViewById(id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.mTitleHint;
      AppCompatTextView mTitleHint = rootView.findViewById(id);
      if (mTitleHint == null) {
        break missingId;
      }

      id = R.id.mango_banner;
      Banner mangoBanner = rootView.findViewById(id);
      if (mangoBanner == null) {
        break missingId;
      }

      id = R.id.mangoIdMine;
      AppCompatTextView mangoIdMine = rootView.findViewById(id);
      if (mangoIdMine == null) {
        break missingId;
      }

      id = R.id.mangoIdMineHint;
      AppCompatTextView mangoIdMineHint = rootView.findViewById(id);
      if (mangoIdMineHint == null) {
        break missingId;
      }

      id = R.id.viewStub;
      ViewStub viewStub = rootView.findViewById(id);
      if (viewStub == null) {
        break missingId;
      }

      id = R.id.mangoIdMineLayout;
      ConstraintLayout mangoIdMineLayout = rootView.findViewById(id);
      if (mangoIdMineLayout == null) {
        break missingId;
      }

      id = R.id.payBtn;
      FrameLayout payBtn = rootView.findViewById(id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.payItem;
      AppCompatTextView payItem = rootView.findViewById(id);
      if (payItem == null) {
        break missingId;
      }

      id = R.id.rulesLayout;
      LinearLayoutCompat rulesLayout = rootView.findViewById(id);
      if (rulesLayout == null) {
        break missingId;
      }

      id = R.id.scroll_banner;
      LinearLayoutCompat scrollBanner = rootView.findViewById(id);
      if (scrollBanner == null) {
        break missingId;
      }

      id = R.id.scroll_banner_content;
      AppCompatTextView scrollBannerContent = rootView.findViewById(id);
      if (scrollBannerContent == null) {
        break missingId;
      }

      id = R.id.scroll_banner_title;
      AppCompatTextView scrollBannerTitle = rootView.findViewById(id);
      if (scrollBannerTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root of the wrong type fails
      // with ClassCastException rather than with a missing-view message.
      return new DialogRechargeBinding((ConstraintLayout) rootView, closeBtn, containerLayout,
          floatingLayout, goodsRv, hintLayout, mTabLayout, mViewPage, mBanner, mTitleHint,
          mangoBanner, mangoIdMine, mangoIdMineHint, viewStub, mangoIdMineLayout, payBtn, payItem,
          rulesLayout, scrollBanner, scrollBannerContent, scrollBannerTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name and throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false, so parent, when given, only supplies layout parameters. The
   * root is added explicitly only when attachToParent is true, which therefore needs a non-null
   * parent. bind checks the fresh tree before anything uses it.
   */
  @NonNull
  public static DialogRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
