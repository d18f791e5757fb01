/*
 * Binds StoreItemFragment's refresh layout and recycler view from the inflated view and clears
 * them again. ButterKnife.bind in initViews creates it and returns it as the Unbinder, and
 * onDestroyView calls unbind.
 */
package com.lorbevia.mango.ui.me.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class StoreItemFragment_ViewBinding implements Unbinder {
    private StoreItemFragment target;

    @UiThread
    public StoreItemFragment_ViewBinding(StoreItemFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // field name string appears in that error.
        target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
        target.mItemRv = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mItemRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreItemFragment target = this.target;
        // Clearing target marks the binding as used, so a second unbind call throws instead of
        // silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshSl = null;
        target.mItemRv = null;
    }
}
