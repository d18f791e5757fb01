/*
 * ButterKnife binder for H5NetErrorView that looks up the two annotated text views by id and
 * assigns them to the target's fields. unbind clears those fields and detaches the binder, and a
 * second unbind throws.
 */
package com.lorbevia.mango.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorbevia.mango.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class H5NetErrorView_ViewBinding implements Unbinder {
  private H5NetErrorView target;

  /**
   * findRequiredViewAsType throws if either id is missing from source or has a different type, so
   * a layout mismatch fails here instead of in a later setter.
   */
  @UiThread
  public H5NetErrorView_ViewBinding(H5NetErrorView target, View source) {
    this.target = target;

    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipsTv'", AppCompatTextView.class);
    target.mRefreshTv = Utils.findRequiredViewAsType(source, R.id.refresh_tv, "field 'mRefreshTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5NetErrorView target = this.target;
    // The target is cleared on the first unbind, so a second call fails here rather than quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipsTv = null;
    target.mRefreshTv = null;
  }
}
