/*
 * Binds FeedbackActivity's text field and image view from the given root and routes clicks on five
 * views, the image among them, to the single onViewClicked handler. Each clicked view is kept in a
 * field so unbind can remove its listener. Unbind also clears the activity's fields and may run
 * only once.
 */
package com.lorbevia.mango.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    private View feedbackImgView;

    private View recordView;

    private View rootView;

    private View backView;

    private View submitView;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is of another type.
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", AppCompatEditText.class);
        // The image view is both a bound field and a click source, so it is found once, cast for
        // the field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.img_aiv, "field 'feedbackImg' and method 'onViewClicked'");
        target.feedbackImg = Utils.castView(view, R.id.img_aiv, "field 'feedbackImg'", AppCompatImageView.class);
        feedbackImgView = view;
        // Debounced, so quick repeated taps collapse into one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.root_fl, "method 'onViewClicked'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.record_tv, "method 'onViewClicked'");
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind fails here because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The local copy of target lets the activity's fields be cleared after this.target is set
        // to null.
        target.contentEt = null;
        target.feedbackImg = null;

        // Listeners are detached from all five kept views before those references are dropped.
        feedbackImgView.setOnClickListener(null);
        feedbackImgView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        rootView.setOnClickListener(null);
        rootView = null;
        recordView.setOnClickListener(null);
        recordView = null;
    }
}
