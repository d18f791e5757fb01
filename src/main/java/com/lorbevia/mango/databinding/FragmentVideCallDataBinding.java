/*
 * Turns an inflated view tree whose root is a LinearLayout into one object holding typed
 * references to its child views. The static bind method finds each required child by resource id
 * under the given root. On the first child it cannot find, it throws a NullPointerException
 * carrying that view's resource name. When every child is found, bind passes the root and all
 * children to the private constructor, which keeps a subset of them in public final fields.
 * getRoot returns the root that bind was given, and no method changes any field after
 * construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.HallRefreshView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.lorbevia.mango.ui.widget.textview.AutoFitTextView;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

/**
 * Instances come only from bind because the constructor is private. Since every field is final, a
 * binding always describes the one view tree it was built from, and a new tree needs a new bind
 * call.
 */
public final class FragmentVideCallDataBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the view it receives to that type; getRoot returns this
   * exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is set once from the constructor argument of the same name and stays
   * fixed afterwards.
   */
  @NonNull
  public final AppCompatTextView cjsValue;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final NetErrorView rechargeNetErrorLayout;

  /**
   * Filled from the lookup of recharges_recycler_view, not from a view with id recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HallRefreshView refreshView;

  @NonNull
  public final FuturaBoldTextView top5CjValue;

  @NonNull
  public final AutoFitTextView topExpenseValueText;

  @NonNull
  public final AutoFitTextView topIncomeValueText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final NetErrorView netErrorView;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Takes the root followed by every child bind resolved, in bind's lookup order. Many
   * neighbouring parameters share a type, such as the run of AppCompatTextView arguments, so a
   * reordered call would still compile while wiring the wrong view into a field. The call at the
   * end of bind must keep exactly this order.
   */
  private FragmentVideCallDataBinding(@NonNull LinearLayout rootView,
      @NonNull FuturaBoldTextView bottomText, @NonNull LinearLayoutCompat layoutCompat,
      @NonNull AppCompatTextView cjsValue, @NonNull AppCompatTextView cpValue,
      @NonNull EmptyView emptyView, @NonNull AppCompatTextView msgIssueValue,
      @NonNull AppCompatTextView msgItemValue, @NonNull AppCompatTextView msgPackCountValue,
      @NonNull AppCompatTextView msgPackValue, @NonNull AppCompatTextView msgRateValue,
      @NonNull ViewStub rankStub, @NonNull ViewPager rankViewPager,
      @NonNull NetErrorView rechargeNetErrorLayout, @NonNull FrameLayout rechargesLayout,
      @NonNull RecyclerView recyclerView, @NonNull HallRefreshView refreshView,
      @NonNull ConstraintLayout topLayout, @NonNull LinearLayoutCompat top2Layout,
      @NonNull AppCompatImageView top2Tips, @NonNull FuturaBoldTextView top5CjValue,
      @NonNull ConstraintLayout top5layout, @NonNull AutoFitTextView topExpenseValueText,
      @NonNull AutoFitTextView topIncomeValueText, @NonNull AppCompatTextView labelText, @NonNull NetErrorView netErrorView, @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.cjsValue = cjsValue;
    this.emptyView = emptyView;
    this.rechargeNetErrorLayout = rechargeNetErrorLayout;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.top5CjValue = top5CjValue;
    this.topExpenseValueText = topExpenseValueText;
    this.topIncomeValueText = topIncomeValueText;
    this.labelText = labelText;
    this.netErrorView = netErrorView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.titleText = titleText;
  }

  /**
   * Performs no lookup; it returns the object stored by the constructor, already typed as
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The passed view must be a LinearLayout. The cast sits in the final constructor call, so a root
   * of another type throws ClassCastException only after every child lookup has succeeded.
   */
  @NonNull
  public static FragmentVideCallDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Every failed check leaves this labeled block with break, skipping the return and falling
    // through to the shared throw below. id holds the id of the lookup in progress, so after a
    // break it names the missing view.
    missingId: {
      // findViewById checks rootView itself and then its descendants, and returns null on no
      // match. Its generic result is cast to the local variable's type, so a view that exists
      // under this id but has another class throws ClassCastException instead of reaching the null
      // check.
      id = R.id.bottom_text;
      FuturaBoldTextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        // Example: with no view carrying bottom_text, control leaves the block here while id still
        // equals R.id.bottom_text, and the exception message ends with that id's resource name in
        // the form package:id/bottom_text.
        break missingId;
      }

      id = R.id.cjs_value;
      LinearLayoutCompat layoutCompat = rootView.findViewById(id);
      if (layoutCompat == null) {
        break missingId;
      }

      id = R.id.cp_value;
      AppCompatTextView cjsValue = rootView.findViewById(id);
      if (cjsValue == null) {
        break missingId;
      }

      id = R.id.msg_issue_value;
      AppCompatTextView cpValue = rootView.findViewById(id);
      if (cpValue == null) {
        break missingId;
      }

      id = R.id.msg_item_value;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.msg_pack_count_value;
      AppCompatTextView msgIssueValue = rootView.findViewById(id);
      if (msgIssueValue == null) {
        break missingId;
      }

      id = R.id.msg_pack_value;
      AppCompatTextView msgItemValue = rootView.findViewById(id);
      if (msgItemValue == null) {
        break missingId;
      }

      id = R.id.msg_rate_value;
      AppCompatTextView msgPackCountValue = rootView.findViewById(id);
      if (msgPackCountValue == null) {
        break missingId;
      }

      id = R.id.msg_value;
      AppCompatTextView msgPackValue = rootView.findViewById(id);
      if (msgPackValue == null) {
        break missingId;
      }

      id = R.id.mv_value;
      AppCompatTextView msgRateValue = rootView.findViewById(id);
      if (msgRateValue == null) {
        break missingId;
      }

      // bind has to run while the ViewStub is still in the tree, because inflating a ViewStub
      // removes it from its parent, after which this lookup no longer finds a ViewStub.
      id = R.id.rank_stub;
      ViewStub rankStub = rootView.findViewById(id);
      if (rankStub == null) {
        break missingId;
      }

      id = R.id.rank_view_pager;
      ViewPager rankViewPager = rootView.findViewById(id);
      if (rankViewPager == null) {
        break missingId;
      }

      id = R.id.recharge_net_error_layout;
      NetErrorView rechargeNetErrorLayout = rootView.findViewById(id);
      if (rechargeNetErrorLayout == null) {
        break missingId;
      }

      id = R.id.recharges_layout;
      FrameLayout rechargesLayout = rootView.findViewById(id);
      if (rechargesLayout == null) {
        break missingId;
      }

      id = R.id.recharges_recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      HallRefreshView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top2_layout;
      LinearLayoutCompat top2Layout = rootView.findViewById(id);
      if (top2Layout == null) {
        break missingId;
      }

      id = R.id.top2_tips;
      AppCompatImageView top2Tips = rootView.findViewById(id);
      if (top2Tips == null) {
        break missingId;
      }

      id = R.id.top_5_cj_value;
      FuturaBoldTextView top5CjValue = rootView.findViewById(id);
      if (top5CjValue == null) {
        break missingId;
      }

      id = R.id.top_5layout;
      ConstraintLayout top5layout = rootView.findViewById(id);
      if (top5layout == null) {
        break missingId;
      }

      id = R.id.top_expense_value_text;
      AutoFitTextView topExpenseValueText = rootView.findViewById(id);
      if (topExpenseValueText == null) {
        break missingId;
      }

      id = R.id.top_income_value_text;
      AutoFitTextView topIncomeValueText = rootView.findViewById(id);
      if (topIncomeValueText == null) {
        break missingId;
      }

      // This check and the four after it throw in place, each naming its own id, instead of
      // breaking out. The message is the same, but id is not updated for them.
      AppCompatTextView labelText = rootView.findViewById(R.id.label_text);
      if (labelText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.label_text)));
      }
      NetErrorView netErrorView = rootView.findViewById(R.id.net_error_view);
      if (netErrorView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.net_error_view)));
      }
      AppCompatTextView primaryText = rootView.findViewById(R.id.primary_text);
      if (primaryText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.primary_text)));
      }
      AppCompatTextView secondaryText = rootView.findViewById(R.id.secondary_text);
      if (secondaryText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.secondary_text)));
      }
      AppCompatTextView titleText = rootView.findViewById(R.id.title_text);
      if (titleText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(R.id.title_text)));
      }
      // Reached only when every lookup found a view; the arguments mirror the constructor's
      // parameter order one for one.
      return new FragmentVideCallDataBinding((LinearLayout) rootView, bottomText, layoutCompat,
          cjsValue, cpValue, emptyView, msgIssueValue, msgItemValue, msgPackCountValue, msgPackValue,
          msgRateValue, rankStub, rankViewPager, rechargeNetErrorLayout, rechargesLayout,
          recyclerView, refreshView, topLayout, top2Layout, top2Tips, top5CjValue, top5layout,
          topExpenseValueText, topIncomeValueText, labelText, netErrorView, primaryText, secondaryText, titleText);
    }
    // Reached only through a break. getResourceName converts the numeric id into its full name, so
    // a failed cjs_value lookup produces a message ending in id/cjs_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
