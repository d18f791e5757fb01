/*
 * Binds a single listener for the help dialog: a click on the back icon calls onBackClick, and
 * unbind removes that listener and drops the target.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class HourRankHelpDialog_ViewBinding implements Unbinder {
    private HourRankHelpDialog target;

    private View backView;

    @UiThread
    public HourRankHelpDialog_ViewBinding(final HourRankHelpDialog target, View source) {
        this.target = target;

        View view;
        // Only the click handler needs this view, so it is kept in backView instead of a field on
        // the dialog.
        view = Utils.findRequiredView(source, R.id.hour_rank_help_back_iv, "method 'onBackClick'");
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
        HourRankHelpDialog target = this.target;
        // A second unbind fails here, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
