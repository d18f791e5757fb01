/*
 * Binds four views from the fragment's root view into ExploreFragment's fields and clears them
 * again in unbind. The constructor must run once before unbind, and unbind may run only once,
 * because a second call finds target already null and throws.
 */
package com.lorbevia.mango.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public class ExploreFragment_ViewBinding implements Unbinder {
  private ExploreFragment target;

  @UiThread
  public ExploreFragment_ViewBinding(ExploreFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the view is absent or of another type; the quoted
    // field name is used only in that error message.
    target.mTitleFtv = Utils.findRequiredViewAsType(source, 2131233978, "field 'mTitleFtv'", FuturaBoldTextView.class);
    target.mStatusBarView = Utils.findRequiredView(source, 2131234118, "field 'mStatusBarView'");
    target.mRefreshSl = Utils.findRequiredViewAsType(source, 2131231575, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    target.mAnchorRv = Utils.findRequiredViewAsType(source, 2131231566, "field 'mAnchorRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat unbind fail at the check above rather than
    // touch the fragment again.
    this.target = null;

    target.mTitleFtv = null;
    target.mStatusBarView = null;
    target.mRefreshSl = null;
    target.mAnchorRv = null;
  }
}
