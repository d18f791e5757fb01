/*
 * Binds FeedbackRecordActivity's refresh-layout and list fields from the given root and sends
 * back-button clicks, with the clicked view, to onBackClick. Unbind reverses all of it and may run
 * only once.
 */
package com.lorbevia.mango.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class FeedbackRecordActivity_ViewBinding implements Unbinder {
    private FeedbackRecordActivity target;

    private View backView;

    @UiThread
    public FeedbackRecordActivity_ViewBinding(final FeedbackRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name appears in that error.
        target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.mRefreshSl, "field 'mRefreshSl'", SwipeRefreshLayout.class);
        target.mRecordRv = Utils.findRequiredViewAsType(source, R.id.mRecordRv, "field 'mRecordRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.record_back_iv, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackRecordActivity target = this.target;
        // A second unbind fails here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshSl = null;
        target.mRecordRv = null;

        // Removing the listener stops the back button from reaching the unbound activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
