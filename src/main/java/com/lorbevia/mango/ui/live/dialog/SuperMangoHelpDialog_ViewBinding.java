/*
 * Looks up the gift list and three clickable views in the layout of SuperMangoHelpDialog. It
 * assigns the list to the dialog's field and sends clicks on the three views to the dialog's
 * onClick. unbind undoes this and fails if it is called twice.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class SuperMangoHelpDialog_ViewBinding implements Unbinder {
    private SuperMangoHelpDialog target;

    /**
     * Kept only so unbind can remove their listeners; none of these views is a field of the
     * dialog.
     */
    private View closeView;
    private View confirmTopView;
    private View confirmView;

    @UiThread
    public SuperMangoHelpDialog_ViewBinding(final SuperMangoHelpDialog target, View source) {
        this.target = target;

        View view;
        // Fails if the layout lacks this id or the view is not a RecyclerView.
        target.mGiftRv = Utils.findRequiredViewAsType(source, R.id.rv_mystery_gift, "field 'mGiftRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_mystery_intro_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mystery_intro_confirm_top, "method 'onClick'");
        confirmTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mystery_intro_confirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperMangoHelpDialog target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mGiftRv = null;

        closeView.setOnClickListener(null);
        closeView = null;
        confirmTopView.setOnClickListener(null);
        confirmTopView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
