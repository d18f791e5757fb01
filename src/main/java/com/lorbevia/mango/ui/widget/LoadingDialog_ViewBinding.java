/*
 * Binds LoadingDialog's four view fields by id from the inflated root and clears them again on
 * unbind. LoadingDialog keeps the returned Unbinder and calls unbind in onDestroyView, after which
 * its show methods find null fields.
 */
package com.lorbevia.mango.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class LoadingDialog_ViewBinding implements Unbinder {
    private LoadingDialog target;

    @UiThread
    public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // field name string appears in that error.
        target.mLoadingPbr = Utils.findRequiredViewAsType(source, R.id.loading_pbr, "field 'mLoadingPbr'", ProgressBar.class);
        target.mSucceedIv = Utils.findRequiredViewAsType(source, R.id.succeed_iv, "field 'mSucceedIv'", ImageView.class);
        target.mFailedIv = Utils.findRequiredViewAsType(source, R.id.failed_iv, "field 'mFailedIv'", ImageView.class);
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipsTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingDialog target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLoadingPbr = null;
        target.mSucceedIv = null;
        target.mFailedIv = null;
        target.mTipsTv = null;
    }
}
