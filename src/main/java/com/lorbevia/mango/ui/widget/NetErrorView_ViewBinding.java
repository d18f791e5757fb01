/*
 * Connects NetErrorView's two text fields to their views by id and clears them again on unbind. A
 * lookup fails when a view is missing or of the wrong type.
 */
package com.lorbevia.mango.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorbevia.mango.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NetErrorView_ViewBinding implements Unbinder {
  private NetErrorView target;

  @UiThread
  public NetErrorView_ViewBinding(NetErrorView target, View source) {
    this.target = target;

    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsTv'", AppCompatTextView.class);
    target.mRefreshTv = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mRefreshTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetErrorView target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipsTv = null;
    target.mRefreshTv = null;
  }
}
