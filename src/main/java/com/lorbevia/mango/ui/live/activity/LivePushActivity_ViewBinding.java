/*
 * Binds the live-broadcast screen's views into a LivePushActivity's fields and routes taps on the
 * live-off icon to onLiveOffClick. All lookups happen in the constructor and throw if an id is
 * absent or has another type. unbind then clears the fields and the listener, and it can succeed
 * only once.
 */
package com.lorbevia.mango.ui.live.activity;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class LivePushActivity_ViewBinding implements Unbinder {
    private LivePushActivity target;

    /**
     * The live-off icon is held here because unbind detaches its listener after mLiveOffIv on the
     * target has already been set to null.
     */
    private View liveOffView;

    @UiThread
    public LivePushActivity_ViewBinding(final LivePushActivity target, View source) {
        this.target = target;

        View view;
        target.mPreviewSv = Utils.findRequiredViewAsType(source, R.id.live_push_sv_preview, "field 'mPreviewSv'", SurfaceView.class);
        target.mCountdownTv = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mCountdownTv'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_live_off, "field 'mLiveOffIv' and method 'onLiveOffClick'");
        target.mLiveOffIv = Utils.castView(view, R.id.iv_live_off, "field 'mLiveOffIv'", AppCompatImageView.class);
        liveOffView = view;
        // The debouncing base class filters out near-simultaneous repeat taps before doClick
        // forwards to onLiveOffClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLiveOffClick(v);
            }
        });
        target.mEffectDesTv = Utils.findRequiredViewAsType(source, R.id.tv_effect_des, "field 'mEffectDesTv'", AppCompatTextView.class);
        target.mFaceTipTv = Utils.findRequiredViewAsType(source, R.id.tv_face_tip, "field 'mFaceTipTv'", AppCompatTextView.class);
        target.mStickyViewStub = Utils.findRequiredViewAsType(source, R.id.vs_sticky, "field 'mStickyViewStub'", ViewStub.class);
        target.mWaterMarkTv = Utils.findRequiredViewAsType(source, R.id.tv_water_mark, "field 'mWaterMarkTv'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePushActivity target = this.target;
        // A second call throws here, because this.target is cleared first and the check trips the
        // next time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPreviewSv = null;
        target.mCountdownTv = null;
        target.mLiveOffIv = null;
        target.mEffectDesTv = null;
        target.mFaceTipTv = null;
        target.mStickyViewStub = null;
        target.mWaterMarkTv = null;

        // Removing the listener releases the activity captured by the anonymous class.
        liveOffView.setOnClickListener(null);
        liveOffView = null;
    }
}
