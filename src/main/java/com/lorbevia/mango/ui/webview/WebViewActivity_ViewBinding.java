/*
 * Looks up the activity's top bar, title, container, progress bar and error view by resource id,
 * stores them in its fields, and gives the back view a debounced click listener that calls
 * onViewClicked. findRequiredViewAsType throws if a view is missing or has another type, so the
 * layout and the fields must match. unbind nulls those fields and the listener and throws when
 * called a second time.
 */
package com.lorbevia.mango.ui.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.ui.widget.H5NetErrorView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View backView;

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBarRl = Utils.findRequiredViewAsType(source, 2131233998, "field 'mTopBarRl'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, 2131233984, "field 'mTitleTv'", AppCompatTextView.class);
    target.mContainerFl = Utils.findRequiredViewAsType(source, 2131231315, "field 'mContainerFl'", FrameLayout.class);
    target.mProgressPbr = Utils.findRequiredViewAsType(source, 2131233349, "field 'mProgressPbr'", ProgressBar.class);
    target.mNetErrorView = Utils.findRequiredViewAsType(source, 2131231535, "field 'mNetErrorView'", H5NetErrorView.class);
    view = Utils.findRequiredView(source, 2131230930, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one back tap finishes the activity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // Clearing target first makes any second unbind fail; the activity calls unbind once, in
    // onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBarRl = null;
    target.mTitleTv = null;
    target.mContainerFl = null;
    target.mProgressPbr = null;
    target.mNetErrorView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
