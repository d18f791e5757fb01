/*
 * Wires the four text rows of ProfileSettingPopw: each is looked up by id, cast to
 * AppCompatTextView, stored in the popup's field and given a click listener that forwards to its
 * onClick. unbind reverses this by clearing those fields and listeners and dropping the target, so
 * it can run only once.
 */
package com.lorbevia.mango.ui.live.popw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class ProfileSettingPopw_ViewBinding implements Unbinder {
    private ProfileSettingPopw target;

    /**
     * The four views are kept so unbind can detach their listeners after the popup's fields are
     * cleared.
     */
    private View adminView;

    private View forbidView;

    private View kickView;

    private View blackView;

    @UiThread
    public ProfileSettingPopw_ViewBinding(final ProfileSettingPopw target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method in its message, when the id is
        // absent from the layout, and castView checks that the view is the expected type.
        view = Utils.findRequiredView(source, R.id.tv_admin, "field 'mAdminTv' and method 'onClick'");
        target.mAdminTv = Utils.castView(view, R.id.tv_admin, "field 'mAdminTv'", AppCompatTextView.class);
        adminView = view;
        // The debouncing listener drops rapid repeat clicks, so one burst of taps reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forbid, "field 'mForbidTv' and method 'onClick'");
        target.mForbidTv = Utils.castView(view, R.id.tv_forbid, "field 'mForbidTv'", AppCompatTextView.class);
        forbidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_kick, "field 'mKickTv' and method 'onClick'");
        target.mKickTv = Utils.castView(view, R.id.tv_kick, "field 'mKickTv'", AppCompatTextView.class);
        kickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_black, "field 'mBlackTv' and method 'onClick'");
        target.mBlackTv = Utils.castView(view, R.id.tv_black, "field 'mBlackTv'", AppCompatTextView.class);
        blackView = view;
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
        ProfileSettingPopw target = this.target;
        // A second unbind fails here, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdminTv = null;
        target.mForbidTv = null;
        target.mKickTv = null;
        target.mBlackTv = null;

        // Listeners are removed so the views no longer call into the popup.
        adminView.setOnClickListener(null);
        adminView = null;
        forbidView.setOnClickListener(null);
        forbidView = null;
        kickView.setOnClickListener(null);
        kickView = null;
        blackView.setOnClickListener(null);
        blackView = null;
    }
}
