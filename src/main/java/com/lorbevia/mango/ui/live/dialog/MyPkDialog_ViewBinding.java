/*
 * Binds a PK dialog's profile and statistics views into MyPkDialog fields, and sends taps on the
 * reject, receive, close and detail views to one shared onClick(View). The constructor finds every
 * view up front. It throws if any id is missing or if a typed view has the wrong class. unbind
 * nulls the fields, then detaches the four listeners, and it works only once.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class MyPkDialog_ViewBinding implements Unbinder {
    private MyPkDialog target;

    /**
     * These four views get listeners but no field on the dialog, so this binding holds the only
     * references needed to detach them later.
     */
    private View rejectView;
    private View receiveView;
    private View closeView;
    private View detailView;

    @UiThread
    public MyPkDialog_ViewBinding(final MyPkDialog target, View source) {
        this.target = target;

        View view;
        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsernameTv'", AppCompatTextView.class);
        target.mTimesTv = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'mTimesTv'", AppCompatTextView.class);
        target.mWinsTv = Utils.findRequiredViewAsType(source, R.id.tv_wins, "field 'mWinsTv'", AppCompatTextView.class);
        target.mRateTv = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mRateTv'", AppCompatTextView.class);
        target.mRateTagTv = Utils.findRequiredViewAsType(source, R.id.tv_rate_tag, "field 'mRateTagTv'", AppCompatTextView.class);
        // Plain findRequiredView is enough here because no field is typed; only the click handler
        // is attached.
        view = Utils.findRequiredView(source, R.id.tv_reject, "method 'onClick'");
        rejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same method, so onClick must tell the buttons apart
                // by the view it is passed, for example by its id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_receive, "method 'onClick'");
        receiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
        detailView = view;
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
        MyPkDialog target = this.target;
        // A repeat call fails here because this.target is set to null just below, before anything
        // else is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarIv = null;
        target.mUsernameTv = null;
        target.mTimesTv = null;
        target.mWinsTv = null;
        target.mRateTv = null;
        target.mRateTagTv = null;

        // Each listener's anonymous class captures the dialog, so all four listeners must be
        // cleared to release it.
        rejectView.setOnClickListener(null);
        rejectView = null;
        receiveView.setOnClickListener(null);
        receiveView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        detailView.setOnClickListener(null);
        detailView = null;
    }
}
