/*
 * Connects SuperMangoRecordDialog to its layout. The constructor fills the refresh layout and
 * record list fields. It also sends clicks from the close and back views to the dialog's onClick
 * through debounced listeners, and onClick dismisses the dialog for either view. unbind is called
 * from the dialog's onDestroyView; it nulls those fields and detaches both listeners, and it may
 * run only once per binding.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class SuperMangoRecordDialog_ViewBinding implements Unbinder {

    private SuperMangoRecordDialog target;

    /**
     * These views have no fields on the dialog, so they are kept here only for unbind to remove
     * their click listeners.
     */
    private View closeView;
    private View backView;

    @UiThread
    public SuperMangoRecordDialog_ViewBinding(SuperMangoRecordDialog target, View source) {
        this.target = target;
        target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
        target.mRecordRv = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRecordRv'", RecyclerView.class);
        // Throws if the layout lacks this id; the description names the method it is bound for.
        closeView = Utils.findRequiredView(source, R.id.iv_record_close, "method 'onClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperMangoRecordDialog target = this.target;
        // target is nulled on the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the dialog's mRefreshSl and mRecordRv are null, so dialog code that runs
        // later must not use them.
        target.mRefreshSl = null;
        target.mRecordRv = null;

        closeView.setOnClickListener(null);
        closeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
