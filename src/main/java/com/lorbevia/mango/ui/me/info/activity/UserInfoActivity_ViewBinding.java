/*
 * Fills the user profile activity's fields, such as the list, refresh layout, title bar,
 * status-bar spacer and bottom action row, from a root view, and sends clicks on four views (more,
 * back, follow, chat) to one onViewClicked(View) handler. Clickable views are kept in fields here
 * so unbind can detach their listeners. The one-argument constructor searches the activity's decor
 * view; unbind nulls the activity's fields, removes the listeners, and throws if repeated.
 */
package com.lorbevia.mango.ui.me.info.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.MySwipeRefreshLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * The four view fields below hold the views with click listeners so unbind can remove them.
   */
  private View view7f0a00b9;

  private View view7f0a0045;

  private View view7f0a00dd;

  private View view7f0a00e5;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // More, back and follow views are both fields and click targets, so each is found once, cast
    // for its field, then given a listener.
    view = Utils.findRequiredView(source, R.id.more_img, "field 'moreImg' and method 'onViewClicked'");
    target.moreImg = Utils.castView(view, R.id.more_img, "field 'moreImg'", AppCompatImageView.class);
    view7f0a00b9 = view;
    // All four listeners pass the clicked view, so onViewClicked must branch on its id; debouncing
    // stops a fast second tap from being handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.infoRefresh = Utils.findRequiredViewAsType(source, R.id.info_refresh, "field 'infoRefresh'", MySwipeRefreshLayout.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    // The status bar spacer is kept as a plain View, so only its presence is checked, not its
    // type.
    target.statusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", AppCompatImageView.class);
    view7f0a0045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomOperationLl = Utils.findRequiredViewAsType(source, R.id.bottom_operation_ll, "field 'bottomOperationLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.follow_tv, "field 'followTv' and method 'onViewClicked'");
    target.followTv = Utils.castView(view, R.id.follow_tv, "field 'followTv'", AppCompatTextView.class);
    view7f0a00dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The chat view gets a listener but no activity field, so unbind only has to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.chat_tv, "method 'onViewClicked'");
    view7f0a00e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.moreImg = null;
    target.rv = null;
    target.infoRefresh = null;
    target.titleRl = null;
    target.statusBar = null;
    target.backImg = null;
    target.bottomOperationLl = null;
    target.followTv = null;

    view7f0a00b9.setOnClickListener(null);
    view7f0a00b9 = null;
    view7f0a0045.setOnClickListener(null);
    view7f0a0045 = null;
    view7f0a00dd.setOnClickListener(null);
    view7f0a00dd = null;
    view7f0a00e5.setOnClickListener(null);
    view7f0a00e5 = null;
  }
}
