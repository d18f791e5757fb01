/*
 * Looks up LiveContainerFragment's slide view, pager, quick-send view, containers, and cover and
 * theme images in a view hierarchy and assigns them to its fields. unbind sets those fields back
 * to null.
 */
package com.lorbevia.mango.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.LiveSlideView;
import com.lorbevia.mango.ui.widget.QuicklySendView;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public class LiveContainerFragment_ViewBinding implements Unbinder {

    private LiveContainerFragment target;

    @UiThread
    public LiveContainerFragment_ViewBinding(LiveContainerFragment target, View view) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, and the message
        // names the field it was meant for.
        target.mSlideLsv = Utils.findRequiredViewAsType(view, R.id.slide_ll, "field 'mSlideLsv'", LiveSlideView.class);
        target.mContainerVp = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mContainerVp'", RtlViewPager.class);
        target.mSendQsv = Utils.findRequiredViewAsType(view, R.id.quickly_send_qsv, "field 'mSendQsv'", QuicklySendView.class);
        target.mSpecialFl = Utils.findRequiredViewAsType(view, R.id.special_fl, "field 'mSpecialFl'", FrameLayout.class);
        target.mPreCoverIv = Utils.findRequiredViewAsType(view, R.id.pre_cover_iv, "field 'mPreCoverIv'", AppCompatImageView.class);
        target.mNextCoverIv = Utils.findRequiredViewAsType(view, R.id.next_cover_iv, "field 'mNextCoverIv'", AppCompatImageView.class);

        // The three theme views are bound after the cover images, and unbind clears them last in
        // the same grouping.
        target.mThemeCl = Utils.findRequiredViewAsType(view, R.id.theme_cl, "field 'mThemeCl'", ConstraintLayout.class);
        target.mThemeTopIv = Utils.findRequiredViewAsType(view, R.id.theme_top_iv, "field 'mThemeTopIv'", AppCompatImageView.class);
        target.mThemeBottomIv = Utils.findRequiredViewAsType(view, R.id.theme_bottom_iv, "field 'mThemeBottomIv'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws because target is set to null on the first. No listeners are
        // attached here, so clearing the fields is the whole release.
        LiveContainerFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mSlideLsv = null;
        target.mContainerVp = null;
        target.mSendQsv = null;
        target.mSpecialFl = null;
        target.mPreCoverIv = null;
        target.mNextCoverIv = null;

        target.mThemeCl = null;
        target.mThemeTopIv = null;
        target.mThemeBottomIv = null;
    }
}
