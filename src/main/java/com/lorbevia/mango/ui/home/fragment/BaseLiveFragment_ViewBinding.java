/*
 * ButterKnife binding for BaseLiveFragment. The constructor finds nine views by id under the given
 * root and assigns them to the fragment's protected fields. unbind sets those fields to null
 * again. findRequiredViewAsType throws if a view is missing or of the wrong type, and the field
 * description string goes into that error message. unbind works once per binding. A second call
 * finds target already cleared and throws IllegalStateException.
 */
package com.lorbevia.mango.ui.home.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.NetErrorView;
import com.yuyakaido.android.cardstackview.CardStackView;

public class BaseLiveFragment_ViewBinding implements Unbinder {
  private BaseLiveFragment target;

  @UiThread
  public BaseLiveFragment_ViewBinding(BaseLiveFragment target, View source) {
    // Kept so unbind knows which fragment's fields to clear.
    this.target = target;

    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.refreshSl, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    target.mAnchorRv = Utils.findRequiredViewAsType(source, R.id.anchorRv, "field 'mAnchorRv'", RecyclerView.class);
    target.mCardStackFl = Utils.findRequiredViewAsType(source, R.id.cardStackFl, "field 'mCardStackFl'", FrameLayout.class);
    target.mCardStackRv = Utils.findRequiredViewAsType(source, R.id.cardStackRv, "field 'mCardStackRv'", CardStackView.class);
    target.mCardStackEmptyView = Utils.findRequiredViewAsType(source, R.id.cardStackEmptyView, "field 'mCardStackEmptyView'", EmptyView.class);
    target.mCardStackNetErrorView = Utils.findRequiredViewAsType(source, R.id.cardStackNetErrorView, "field 'mCardStackNetErrorView'", NetErrorView.class);
    target.mHotOptionLl = Utils.findRequiredViewAsType(source, R.id.hotOptionLl, "field 'mHotOptionLl'", LinearLayoutCompat.class);
    target.mHotOptionRv = Utils.findRequiredViewAsType(source, R.id.hotOptionRv, "field 'mHotOptionRv'", RecyclerView.class);
    target.mOptionIv = Utils.findRequiredViewAsType(source, R.id.optionIv, "field 'mOptionIv'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the field is null for any later
    // call while this call can still clear the views.
    BaseLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to the destroyed view hierarchy.
    target.mRefreshSl = null;
    target.mAnchorRv = null;
    target.mCardStackFl = null;
    target.mCardStackRv = null;
    target.mCardStackEmptyView = null;
    target.mCardStackNetErrorView = null;
    target.mHotOptionLl = null;
    target.mHotOptionRv = null;
    target.mOptionIv = null;
  }
}
