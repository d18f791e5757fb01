/*
 * Connects SuperMangoVoteDialog to its layout. The constructor assigns the title and tips text
 * views and sends close clicks to onCloseClick through a debounced listener. unbind runs from the
 * dialog's onDestroyView. It nulls both fields, which is what the dialog's null checks on mTitleTv
 * detect, then removes the close listener; calling it twice throws.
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
import com.lorbevia.mango.ui.widget.textview.FuturaExtraBoldTextView;

public class SuperMangoVoteDialog_ViewBinding implements Unbinder {

    private SuperMangoVoteDialog target;

    /**
     * The close view has no field on the dialog, so this reference exists only for unbind to
     * detach its listener.
     */
    private View closeView;

    @UiThread
    public SuperMangoVoteDialog_ViewBinding(SuperMangoVoteDialog target, View source) {
        this.target = target;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_vote_title, "field 'mTitleTv'", FuturaExtraBoldTextView.class);
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsTv'", AppCompatTextView.class);
        closeView = Utils.findRequiredView(source, R.id.iv_vote_close, "method 'onCloseClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperMangoVoteDialog target = this.target;
        // The first unbind clears target, so any repeated call stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mTipsTv = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
