/*
 * Looks up the refresh layout and the anchor list in the dialog's layout and stores them in the
 * PkChooseDialog's fields. Unbind nulls both again and has no listeners to remove, since this
 * binding sets none.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class PkChooseDialog_ViewBinding implements Unbinder {
    private PkChooseDialog target;

    @UiThread
    public PkChooseDialog_ViewBinding(PkChooseDialog target, View source) {
        this.target = target;

        target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.pk_choose_sl_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
        target.mAnchorRv = Utils.findRequiredViewAsType(source, R.id.pk_choose_rv_anchor, "field 'mAnchorRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PkChooseDialog target = this.target;
        // Clearing this.target before the fields makes any later unbind call throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshSl = null;
        target.mAnchorRv = null;
    }
}
