/*
 * Finds the six views LiveTimeFragment needs in an inflated layout and writes them into its
 * package-visible fields, then clears them on unbind. A missing id or a view of another type makes
 * the lookup throw, and the message names the field.
 */
package com.lorbevia.mango.ui.me.account.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;

public class LiveTimeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null left afterwards is how a repeated unbind is
   * detected.
   */
  private LiveTimeFragment target;

  @UiThread
  public LiveTimeFragment_ViewBinding(LiveTimeFragment target, View source) {
    this.target = target;

    target.recordRv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'recordRv'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
    target.timeStl = Utils.findRequiredViewAsType(source, R.id.tab_stl, "field 'timeStl'", SlidingTabLayout.class);
    target.invisibleVp = Utils.findRequiredViewAsType(source, R.id.invisible_vp, "field 'invisibleVp'", ViewPager.class);
    target.validTimeTv = Utils.findRequiredViewAsType(source, R.id.valid_time_tv, "field 'validTimeTv'", AppCompatTextView.class);
    target.camTimeTv = Utils.findRequiredViewAsType(source, R.id.cam_time_tv, "field 'camTimeTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTimeFragment target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordRv = null;
    target.refreshView = null;
    target.timeStl = null;
    target.invisibleVp = null;
    target.validTimeTv = null;
    target.camTimeTv = null;
  }
}
