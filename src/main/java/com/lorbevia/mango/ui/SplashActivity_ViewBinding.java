/*
 * Connects SplashActivity to its layout. The constructor finds the banner and countdown views in
 * source, stores them in mBannerIv and mCountdownTv, and routes clicks on both to onClick. unbind
 * undoes this once, clearing the activity's fields and the click listeners.
 */
package com.lorbevia.mango.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class SplashActivity_ViewBinding implements Unbinder {

    private SplashActivity target;

    private View bannerView;
    private View countdownView;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the id is absent, so both views
        // must exist in the layout passed in.
        view = Utils.findRequiredView(source, R.id.splash_banner, "field 'mBannerIv' and method 'onClick'");
        target.mBannerIv = Utils.castView(view, R.id.splash_banner, "field 'mBannerIv'", AppCompatImageView.class);
        bannerView = view;
        // DebouncingOnClickListener ignores clicks until the main thread has moved past the
        // previous one, so a quick double tap yields a single onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.splash_countdown, "field 'mCountdownTv' and method 'onClick'");
        target.mCountdownTv = Utils.castView(view, R.id.splash_countdown, "field 'mCountdownTv'", AppCompatTextView.class);
        countdownView = view;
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
        SplashActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannerIv = null;
        target.mCountdownTv = null;

        bannerView.setOnClickListener(null);
        bannerView = null;
        countdownView.setOnClickListener(null);
        countdownView = null;
    }
}
