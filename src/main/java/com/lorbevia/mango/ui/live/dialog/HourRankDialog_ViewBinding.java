/*
 * Wires the rank dialog's layout to its fields: each view is looked up by id, cast to the field's
 * type and stored in the target, and the help view also gets a click listener that calls
 * onHelpClick. The lookup helpers fail with the given description when a required view is absent.
 * unbind reverses all of this once, clearing the fields and the click listener.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class HourRankDialog_ViewBinding implements Unbinder {
    private HourRankDialog target;

    private View helpView;

    @UiThread
    public HourRankDialog_ViewBinding(final HourRankDialog target, View source) {
        this.target = target;

        View view;
        target.mTopRl = Utils.findRequiredViewAsType(source, R.id.hour_rank_top_rl, "field 'mTopRl'", RelativeLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.ordinary_subtitle_tv, "field 'mTitleTv'", AppCompatTextView.class);
        // One lookup serves both the mHelpIv field and the onHelpClick handler; the view is kept
        // in helpView so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.ordinary_subtitle_ll, "field 'mHelpIv' and method 'onHelpClick'");
        target.mHelpIv = Utils.castView(view, R.id.ordinary_subtitle_ll, "field 'mHelpIv'", AppCompatImageView.class);
        helpView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // double tap does not open two help dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHelpClick(v);
            }
        });
        target.mSelfRl = Utils.findRequiredViewAsType(source, R.id.hour_rank_self_rl, "field 'mSelfRl'", RelativeLayout.class);
        target.mRankTv = Utils.findRequiredViewAsType(source, R.id.hour_rank_rank_tv, "field 'mRankTv'", AppCompatTextView.class);
        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.hour_rank_avatar_iv, "field 'mAvatarIv'", AppCompatImageView.class);
        target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.hour_rank_username_tv, "field 'mUsernameTv'", AppCompatTextView.class);
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.hour_rank_tips_tv, "field 'mTipsTv'", AppCompatTextView.class);
        target.mBeanTv = Utils.findRequiredViewAsType(source, R.id.hour_rank_bean_tv, "field 'mBeanTv'", AppCompatTextView.class);
        target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.mRefreshSl, "field 'mRefreshSl'", SwipeRefreshLayout.class);
        target.mRankRv = Utils.findRequiredViewAsType(source, R.id.mRankRv, "field 'mRankRv'", RecyclerView.class);
    }

    /**
     * Can run only once per binding: target is cleared first, so a second call fails with
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        HourRankDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopRl = null;
        target.mTitleTv = null;
        target.mHelpIv = null;
        target.mSelfRl = null;
        target.mRankTv = null;
        target.mAvatarIv = null;
        target.mUsernameTv = null;
        target.mTipsTv = null;
        target.mBeanTv = null;
        target.mRefreshSl = null;
        target.mRankRv = null;

        // Removing the listener stops the anonymous class from keeping the dialog reachable
        // through the view.
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
