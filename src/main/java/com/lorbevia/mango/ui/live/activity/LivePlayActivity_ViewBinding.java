/*
 * Binds the live-playback screen's views from a root view into fields of a LivePlayActivity, and
 * sends taps on the leave icon to its onLeaveClick. The constructor looks up every view at once.
 * Each id must exist in the inflated layout with the expected class, or the lookup throws and the
 * quoted field text names the view that failed. unbind undoes this work and can succeed only once
 * per instance.
 */
package com.lorbevia.mango.ui.live.activity;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;

public class LivePlayActivity_ViewBinding implements Unbinder {
    private LivePlayActivity target;

    /**
     * The leave icon is kept here so unbind can still reach it and detach its listener after the
     * target's fields have been nulled.
     */
    private View leaveView;

    @UiThread
    public LivePlayActivity_ViewBinding(final LivePlayActivity target, View source) {
        this.target = target;

        View view;
        target.mRootFl = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mRootFl'", FrameLayout.class);
        target.mPreviewSv = Utils.findRequiredViewAsType(source, R.id.sv_preview, "field 'mPreviewSv'", SurfaceView.class);
        target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverIv'", AppCompatImageView.class);
        target.mSelfCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_self_cover, "field 'mSelfCoverIv'", AppCompatImageView.class);
        target.mOpponentCoverIv = Utils.findRequiredViewAsType(source, R.id.iv_opponent_cover, "field 'mOpponentCoverIv'", AppCompatImageView.class);
        target.mPkCoverLl = Utils.findRequiredViewAsType(source, R.id.ll_pk_cover, "field 'mPkCoverLl'", LinearLayoutCompat.class);
        // The view is found untyped first because it both fills a field and receives a click
        // handler, and the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.iv_leave, "field 'mLeaveIv' and method 'onLeaveClick'");
        target.mLeaveIv = Utils.castView(view, R.id.iv_leave, "field 'mLeaveIv'", AppCompatImageView.class);
        leaveView = view;
        // The anonymous listener captures target, so while it stays attached the view keeps the
        // activity reachable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLeaveClick(v);
            }
        });
        target.mLiveLoadingSiv = Utils.findRequiredViewAsType(source, R.id.siv_live_loading, "field 'mLiveLoadingSiv'", SVGAImageView.class);
        target.mLiveBlurCl = Utils.findRequiredViewAsType(source, R.id.cl_live_blur, "field 'mLiveBlurCl'", ConstraintLayout.class);
        target.mStickyViewStub = Utils.findRequiredViewAsType(source, R.id.vs_sticky, "field 'mStickyViewStub'", ViewStub.class);
        target.mWaterMarkTv = Utils.findRequiredViewAsType(source, R.id.tv_water_mark, "field 'mWaterMarkTv'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePlayActivity target = this.target;
        // A second call finds target already null and fails here. Clearing this.target before the
        // fields is what lets a repeat call be detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootFl = null;
        target.mPreviewSv = null;
        target.mCoverIv = null;
        target.mSelfCoverIv = null;
        target.mOpponentCoverIv = null;
        target.mPkCoverLl = null;
        target.mLeaveIv = null;
        target.mLiveLoadingSiv = null;
        target.mLiveBlurCl = null;
        target.mStickyViewStub = null;
        target.mWaterMarkTv = null;

        // Detaching the listener drops its captured reference to the activity.
        leaveView.setOnClickListener(null);
        leaveView = null;
    }
}
