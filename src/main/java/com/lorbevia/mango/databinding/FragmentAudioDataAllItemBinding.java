/*
 * Exposes the children of a LinearLayout-rooted layout as typed final fields; the children include
 * lists, refresh containers, a pager, tabs, view stubs and status views. bind walks the required
 * ids in a fixed order, stops at the first one findViewById cannot resolve, and throws a
 * NullPointerException naming it. Only when every id resolves does it call the private
 * constructor, which copies the views into fields. Callers therefore get either a binding whose
 * fields are all non-null or no binding at all.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.HallRefreshView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public final class FragmentAudioDataAllItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.bold_text_big_one. Field names in this class do not follow the ids, so check
   * bind to see which layout view each field holds.
   */
  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final EmptyView emptyView;

  /**
   * A ViewStub reference stays valid only until the stub is inflated. Inflation removes the stub
   * from its parent, so after that this field points at a detached view.
   */
  @NonNull
  public final ViewStub filterView;

  /**
   * Holds the view with id R.id.title_bold_text, while infoText holds R.id.title_text.
   */
  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as HallRefreshView, while the field named hallRefreshView is a plain SwipeRefreshLayout.
   * Go by the declared types when wiring refresh behaviour.
   */
  @NonNull
  public final HallRefreshView headerView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final NetErrorView netErrorView;

  /**
   * Looked up under R.id.rank_recycler, unlike recyclerView, which comes from R.id.list_recycler,
   * so the two fields are separate RecyclerViews.
   */
  @NonNull
  public final RecyclerView listView;

  /**
   * There are two SwipeRefreshLayout fields: this one comes from R.id.rank_refresh_layout, and
   * hallRefreshView comes from R.id.hall_refresh_view.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FuturaBoldTextView titleBoldText;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final FuturaBoldTextView boldTextTwo;

  @NonNull
  public final FuturaBoldTextView boldTextThree;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SwipeRefreshLayout hallRefreshView;

  @NonNull
  public final ViewStub stubView;

  private FragmentAudioDataAllItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView avgText, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatImageView selectImage, @NonNull LinearLayoutCompat filterAllLayout,
      @NonNull AppCompatTextView countText, @NonNull AppCompatTextView timeTitleText,
      @NonNull AppCompatTextView timeValueText, @NonNull EmptyView emptyView,
      @NonNull ViewStub filterView, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView infoText, @NonNull ViewPager pager,
      @NonNull FrameLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull HallRefreshView headerView, @NonNull LinearLayoutCompat linearLayout,
      @NonNull NetErrorView netErrorView, @NonNull RecyclerView listView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull AppCompatImageView present,
      @NonNull LinearLayout bottomLayout, @NonNull FuturaBoldTextView titleBoldText,
      @NonNull LinearLayout tabsLayout, @NonNull SlidingTabLayout tabLayout,
      @NonNull FuturaBoldTextView boldTextTwo, @NonNull FuturaBoldTextView boldTextThree, @NonNull FrameLayout frameLayout, @NonNull SwipeRefreshLayout hallRefreshView, @NonNull ViewStub stubView) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.countText = countText;
    this.emptyView = emptyView;
    this.filterView = filterView;
    this.timeText = timeText;
    this.infoText = infoText;
    this.pager = pager;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.headerView = headerView;
    this.linearLayout = linearLayout;
    this.netErrorView = netErrorView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.titleBoldText = titleBoldText;
    this.tabLayout = tabLayout;
    this.boldTextTwo = boldTextTwo;
    this.boldTextThree = boldTextThree;
    this.frameLayout = frameLayout;
    this.hallRefreshView = hallRefreshView;
    this.stubView = stubView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioDataAllItemBinding bind(@NonNull View view) {
    int id;
    // Every lookup up to R.id.two_bold_text_big_two records its id before searching, and a null
    // result jumps to the end of this block, where that id becomes the exception message. For
    // example, if R.id.list_recycler is absent, the lookups before it succeed, id equals
    // R.id.list_recycler at the break, and the message names that resource.
    missingId: {
      id = R.id.avatar_text;
      AppCompatTextView avgText = (AppCompatTextView) view.findViewById(id);
      if (avgText == null) {
        break missingId;
      }

      id = R.id.bold_text_big_one;
      AppCompatTextView nameText = (AppCompatTextView) view.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.finish_result_image;
      AppCompatImageView selectImage = (AppCompatImageView) view.findViewById(id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.filter_all_layout;
      LinearLayoutCompat filterAllLayout = (LinearLayoutCompat) view.findViewById(id);
      if (filterAllLayout == null) {
        break missingId;
      }

      id = R.id.follow_text;
      AppCompatTextView countText = (AppCompatTextView) view.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.horizontal_text;
      AppCompatTextView timeTitleText = (AppCompatTextView) view.findViewById(id);
      if (timeTitleText == null) {
        break missingId;
      }

      id = R.id.horizontal_text_line;
      AppCompatTextView timeValueText = (AppCompatTextView) view.findViewById(id);
      if (timeValueText == null) {
        break missingId;
      }

      id = R.id.nodata_viw;
      EmptyView emptyView = (EmptyView) view.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filter_stub;
      ViewStub filterView = (ViewStub) view.findViewById(id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.title_bold_text;
      AppCompatTextView timeText = (AppCompatTextView) view.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView infoText = (AppCompatTextView) view.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.item_view_pager;
      // This is the androidx.viewpager ViewPager, not the RtlViewPager bound in
      // FragmentAudioDataAllBinding. A layout that declares some other class under
      // R.id.item_view_pager fails this cast.
      ViewPager pager = (ViewPager) view.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.list_layout;
      FrameLayout contentLayout = (FrameLayout) view.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.list_recycler;
      RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.header_view;
      HallRefreshView headerView = (HallRefreshView) view.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.header_view_layout;
      LinearLayoutCompat linearLayout = (LinearLayoutCompat) view.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.netErrorView;
      NetErrorView netErrorView = (NetErrorView) view.findViewById(id);
      if (netErrorView == null) {
        break missingId;
      }

      id = R.id.rank_recycler;
      RecyclerView listView = (RecyclerView) view.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rank_refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.result_image;
      AppCompatImageView present = (AppCompatImageView) view.findViewById(id);
      if (present == null) {
        break missingId;
      }

      id = R.id.result_layout;
      LinearLayout bottomLayout = (LinearLayout) view.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.result_number_text;
      FuturaBoldTextView titleBoldText = (FuturaBoldTextView) view.findViewById(id);
      if (titleBoldText == null) {
        break missingId;
      }

      id = R.id.tab_liner_layout;
      LinearLayout tabsLayout = (LinearLayout) view.findViewById(id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // SlidingTabLayout comes from the com.flyco.tablayout library. The cast requires the layout
      // to declare that class or a subclass under R.id.tabLayout.
      SlidingTabLayout tabLayout = (SlidingTabLayout) view.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.two_bold_text;
      FuturaBoldTextView boldTextTwo = (FuturaBoldTextView) view.findViewById(id);
      if (boldTextTwo == null) {
        break missingId;
      }

      id = R.id.two_bold_text_big_two;
      FuturaBoldTextView boldTextThree = (FuturaBoldTextView) view.findViewById(id);
      if (boldTextThree == null) {
        break missingId;
      }

      // The last three lookups bypass the labeled block and throw directly, each resolving its own
      // id for the message. The caller still sees the same NullPointerException text, but id is
      // not updated for these three.
      FrameLayout frameLayout = view.findViewById(R.id.frame_layout);
      if (frameLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(R.id.frame_layout)));
      }
      SwipeRefreshLayout hallRefreshView = view.findViewById(R.id.hall_refresh_view);
      if (hallRefreshView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(R.id.hall_refresh_view)));
      }
      // If the stub has already been inflated, the stub itself is gone from the hierarchy. This
      // lookup then returns null or a view of another type, and bind fails here.
      ViewStub stubView = view.findViewById(R.id.stub_view);
      if (stubView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(R.id.stub_view)));
      }
      // The root is cast to LinearLayout last, after all children are resolved, and a root of
      // another type throws ClassCastException at this point.
      return new FragmentAudioDataAllItemBinding((LinearLayout) view, avgText, nameText, selectImage,
          filterAllLayout, countText, timeTitleText, timeValueText, emptyView, filterView, timeText,
          infoText, pager, contentLayout, recyclerView, headerView, linearLayout, netErrorView,
          listView, refreshLayout, present, bottomLayout, titleBoldText, tabsLayout, tabLayout,
          boldTextTwo, boldTextThree, frameLayout, hallRefreshView, stubView);
    }
    // getResourceName resolves the int id to its package:type/entry name. It throws
    // Resources.NotFoundException if the view's resources do not know the id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
