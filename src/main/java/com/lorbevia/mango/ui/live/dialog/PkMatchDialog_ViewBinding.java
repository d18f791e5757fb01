/*
 * Connects PkMatchDialog to its layout for ButterKnife.bind. The constructor looks up each
 * required view by id, assigns it to the dialog's fields and routes clicks on cancel and retry to
 * the dialog's onClick. unbind undoes all of this exactly once.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;

public class PkMatchDialog_ViewBinding implements Unbinder {

    private PkMatchDialog target;

    private View cancelTvView;
    private View retryTvView;

    /**
     * findRequiredViewAsType and castView throw if an id is missing from the layout or has another
     * view type, so a layout change fails at bind time instead of at first use.
     */
    @UiThread
    public PkMatchDialog_ViewBinding(final PkMatchDialog target, View source) {
        this.target = target;

        View view;
        target.mMatchSiv = Utils.findRequiredViewAsType(source, R.id.pk_match_siv, "field 'mMatchSiv'", SVGAImageView.class);
        target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.pk_empty_iv, "field 'mEmptyIv'", AppCompatImageView.class);
        target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.pk_avatar_iv, "field 'mAvatarIv'", AppCompatImageView.class);
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.pk_tips_tv, "field 'mTipsTv'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.pk_cancel_tv, "field 'mCancelTv' and method 'onClick'");
        target.mCancelTv = Utils.castView(view, R.id.pk_cancel_tv, "field 'mCancelTv'", AppCompatTextView.class);
        cancelTvView = view;
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been handled, so a double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pk_retry_tv, "field 'mRetryTv' and method 'onClick'");
        target.mRetryTv = Utils.castView(view, R.id.pk_retry_tv, "field 'mRetryTv'", AppCompatTextView.class);
        retryTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A second call throws because target is set to null on the first. Clearing the listeners
     * removes their hold on the dialog through the captured target.
     */
    @CallSuper
    @Override
    public void unbind() {
        PkMatchDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMatchSiv = null;
        target.mEmptyIv = null;
        target.mAvatarIv = null;
        target.mTipsTv = null;
        target.mCancelTv = null;
        target.mRetryTv = null;

        cancelTvView.setOnClickListener(null);
        cancelTvView = null;
        retryTvView.setOnClickListener(null);
        retryTvView = null;
    }
}
