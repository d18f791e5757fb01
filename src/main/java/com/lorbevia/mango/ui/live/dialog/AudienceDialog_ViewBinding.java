/*
 * Connects AudienceDialog to its layout. The constructor looks up four required views into the
 * dialog's fields and wires three tab views to the dialog's onClick through debouncing listeners.
 * unbind nulls those fields and detaches the listeners. The tab views are kept so unbind can clear
 * their listeners, and a second unbind throws.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public class AudienceDialog_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as cleared.
   */
  private AudienceDialog target;

  private View viewersTabView;

  private View adminsTabView;

  private View rankTabView;

  @UiThread
  public AudienceDialog_ViewBinding(AudienceDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type.
    target.mContainerVpr = Utils.findRequiredViewAsType(source, R.id.container_vpr, "field 'mContainerVpr'", RtlViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewersTv = Utils.findRequiredViewAsType(source, R.id.viewers_tv, "field 'mViewersTv'", AppCompatTextView.class);
    target.mAdminsTv = Utils.findRequiredViewAsType(source, R.id.admins_tv, "field 'mAdminsTv'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.viewers_tab, "method 'onClick'");
    viewersTabView = view;
    // The debouncing listener ignores a second tap that arrives before the first one has finished
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.admins_tab, "method 'onClick'");
    adminsTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_tab, "method 'onClick'");
    rankTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudienceDialog target = this.target;
    // Calling unbind a second time fails here, because target was cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mContainerVpr = null;
    target.mTabLayout = null;
    target.mViewersTv = null;
    target.mAdminsTv = null;

    // Detaching the listeners drops the views' references back to the dialog through the anonymous
    // listeners.
    viewersTabView.setOnClickListener(null);
    viewersTabView = null;
    adminsTabView.setOnClickListener(null);
    adminsTabView = null;
    rankTabView.setOnClickListener(null);
    rankTabView = null;
  }
}
