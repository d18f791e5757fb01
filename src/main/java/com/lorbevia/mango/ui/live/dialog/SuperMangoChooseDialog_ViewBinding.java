/*
 * Connects SuperMangoChooseDialog to its inflated layout. The constructor looks up each view by
 * id, stores it in the dialog's fields and sends clicks on six views to the dialog's onClick.
 * Those six clickable views are also kept here so unbind can remove their listeners. unbind clears
 * the dialog's view fields and these references, and it may be called only once.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;

public class SuperMangoChooseDialog_ViewBinding implements Unbinder {
    /**
     * The bound dialog; unbind sets it to null, which is how a second unbind is detected.
     */
    private SuperMangoChooseDialog target;

    /**
     * Held only so unbind can remove the click listener; each is set to null afterwards.
     */
    private View manualView;
    private View voteView;
    private View leftView;
    private View rightView;
    private View recordView;
    private View closeView;

    @UiThread
    public SuperMangoChooseDialog_ViewBinding(final SuperMangoChooseDialog target, View source) {
        this.target = target;

        View view;
        // The lookup is required: it fails if the id is missing from the layout or the view has
        // another type, and the quoted text names the field in that failure message.
        target.mUserRv = Utils.findRequiredViewAsType(source, R.id.rv_mystery_box_user, "field 'mUserRv'", RecyclerView.class);
        target.mBoxVpr = Utils.findRequiredViewAsType(source, R.id.vpr_mystery_box, "field 'mBoxVpr'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_mystery_box_spend, "field 'mManualTv' and method 'onClick'");
        target.mManualTv = Utils.castView(view, R.id.tv_mystery_box_spend, "field 'mManualTv'", AppCompatTextView.class);
        manualView = view;
        // The debouncing listener suppresses rapid repeat clicks before passing the click to
        // onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mystery_box_vote, "field 'mVoteTv' and method 'onClick'");
        target.mVoteTv = Utils.castView(view, R.id.tv_mystery_box_vote, "field 'mVoteTv'", AppCompatTextView.class);
        voteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mystery_box_left, "field 'mLeftIv' and method 'onClick'");
        target.mLeftIv = Utils.castView(view, R.id.iv_mystery_box_left, "field 'mLeftIv'", AppCompatImageView.class);
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mystery_box_right, "field 'mRightIv' and method 'onClick'");
        target.mRightIv = Utils.castView(view, R.id.iv_mystery_box_right, "field 'mRightIv'", AppCompatImageView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The animation view is bound as a field only and gets no click listener.
        target.mBoxSiv = Utils.findRequiredViewAsType(source, R.id.siv_mystery_box, "field 'mBoxSiv'", SVGAImageView.class);
        // The record and close views handle clicks but have no field in the dialog.
        recordView = Utils.findRequiredView(source, R.id.tv_mystery_box_record, "method 'onClick'");
        recordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        closeView = Utils.findRequiredView(source, R.id.iv_mystery_box_close, "method 'onClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local first, so the field can be set to null before the rest of the
        // cleanup.
        SuperMangoChooseDialog target = this.target;
        if (target == null) {
            // A second unbind fails here instead of reaching the cleared views below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mUserRv = null;
        target.mBoxVpr = null;
        target.mManualTv = null;
        target.mVoteTv = null;
        target.mLeftIv = null;
        target.mRightIv = null;
        target.mBoxSiv = null;

        // Removing the listeners drops the anonymous classes, each of which holds the dialog.
        manualView.setOnClickListener(null);
        manualView = null;
        voteView.setOnClickListener(null);
        voteView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
