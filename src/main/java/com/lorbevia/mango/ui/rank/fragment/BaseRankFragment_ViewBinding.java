/*
 * Connects a BaseRankFragment to its swipe-refresh layout and RecyclerView: the constructor looks
 * both views up by id in the source view and writes them into the fragment's fields, and unbind
 * nulls those fields and drops the target. unbind works once only; a second call finds the target
 * already cleared and throws IllegalStateException.
 */
package com.lorbevia.mango.ui.rank.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class BaseRankFragment_ViewBinding implements Unbinder {
  private BaseRankFragment target;

  @UiThread
  public BaseRankFragment_ViewBinding(BaseRankFragment target, View source) {
    this.target = target;

    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.rank_sl_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    target.mRankRv = Utils.findRequiredViewAsType(source, R.id.rank_rv_rank, "field 'mRankRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshSl = null;
    target.mRankRv = null;
  }
}
