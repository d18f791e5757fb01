/*
 * Wires four views from a dialog's layout to an AnchorMoreDialog. The constructor looks each view
 * up by id and stores the mirror and flip text views in the target's fields. It routes all four
 * clicks to the target's single onClick, which must tell them apart by the view passed in. The
 * binding holds the views itself so that unbind can later detach the listeners and clear the
 * target's fields, and unbind works only once per binding.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class AnchorMoreDialog_ViewBinding implements Unbinder {
    private AnchorMoreDialog target;

    /**
     * Kept only so unbind can remove the click listener; the beauty and effect views have no field
     * on the target, so these references are their sole handle.
     */
    private View mMirrorView;
    private View mFlipView;
    private View mBeautyView;
    private View mEffectView;

    @UiThread
    public AnchorMoreDialog_ViewBinding(AnchorMoreDialog target, View source) {
        this.target = target;

        View view;
        // Throws if source has no view with this id; the description string only names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.anchor_more_tv_mirror, "field 'mMirrorTv' and method 'onClick'");
        target.mMirrorTv = Utils.castView(view, R.id.anchor_more_tv_mirror, "field 'mMirrorTv'", AppCompatTextView.class);
        mMirrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.anchor_more_tv_flip, "field 'mFlipTv' and method 'onClick'");
        target.mFlipTv = Utils.castView(view, R.id.anchor_more_tv_flip, "field 'mFlipTv'", AppCompatTextView.class);
        mFlipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.anchor_more_tv_beauty, "method 'onClick'");
        mBeautyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.anchor_more_tv_effect, "method 'onClick'");
        mEffectView = view;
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
        AnchorMoreDialog target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMirrorTv = null;
        target.mFlipTv = null;

        mMirrorView.setOnClickListener(null);
        mMirrorView = null;

        mFlipView.setOnClickListener(null);
        mFlipView = null;

        mBeautyView.setOnClickListener(null);
        mBeautyView = null;

        mEffectView.setOnClickListener(null);
        mEffectView = null;
    }
}
