/*
 * Looks up the dialog's root frame, close icon and error view in the inflated layout and stores
 * them in its fields, giving the close icon a debounced click that calls onClose. unbind clears
 * these fields and the listener and throws when called a second time.
 */
package com.lorbevia.mango.ui.webview;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.ui.widget.H5NetErrorView;

public class WebViewDialog_ViewBinding implements Unbinder {
  private WebViewDialog target;

  private View closeView;

  @UiThread
  public WebViewDialog_ViewBinding(final WebViewDialog target, View source) {
    this.target = target;

    View view;
    target.mRootFl = Utils.findRequiredViewAsType(source, 2131233562, "field 'mRootFl'", FrameLayout.class);
    // One lookup serves both the mCloseIv field and the onClose click handler.
    view = Utils.findRequiredView(source, 2131232486, "field 'mCloseIv' and method 'onClose'");
    target.mCloseIv = Utils.castView(view, 2131232486, "field 'mCloseIv'", AppCompatImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.mNetErrorView = Utils.findRequiredViewAsType(source, 2131231535, "field 'mNetErrorView'", H5NetErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewDialog target = this.target;
    // Clearing target first makes any second unbind fail; the dialog calls it only when binding
    // has happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootFl = null;
    target.mCloseIv = null;
    target.mNetErrorView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
