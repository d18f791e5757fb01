/*
 * Fills EmptyView's two text fields from the views found by id under source, and clears them again
 * on unbind(). unbind() throws if the bindings were already cleared.
 */
package com.lorbevia.mango.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorbevia.mango.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EmptyView_ViewBinding implements Unbinder {
    private EmptyView target;

    @UiThread
    public EmptyView_ViewBinding(EmptyView target, View source) {
        this.target = target;

        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mTipsTv'", AppCompatTextView.class);
        target.mRefreshTv = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mRefreshTv'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptyView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call hits the check above instead of
        // clearing twice.
        this.target = null;

        target.mTipsTv = null;
        target.mRefreshTv = null;
    }
}
