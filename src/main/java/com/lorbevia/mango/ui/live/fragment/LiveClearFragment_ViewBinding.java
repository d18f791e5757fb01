/*
 * Binds LiveClearFragment's gift container and animation view from a view hierarchy, sends taps on
 * the container to onGiftClick, and undoes all of this in unbind.
 */
package com.lorbevia.mango.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;

public class LiveClearFragment_ViewBinding implements Unbinder {

    private LiveClearFragment target;

    /**
     * Kept so unbind can detach the click listener from the container.
     */
    private View giftFlView;

    @UiThread
    public LiveClearFragment_ViewBinding(LiveClearFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing. The text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.gift_fl, "field 'mGiftFl' and method 'onGiftClick'");
        target.mGiftFl = Utils.castView(view, R.id.gift_fl, "field 'mGiftFl'", FrameLayout.class);
        this.giftFlView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewImp) {
                target.onGiftClick(viewImp);
            }
        });

        target.mGiftIv = Utils.findRequiredViewAsType(source, R.id.gift_iv, "field 'mGiftIv'", SVGAImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws because target is cleared on the first.
        LiveClearFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mGiftFl = null;
        target.mGiftIv = null;

        // Removing the listener stops the view from keeping the fragment reachable.
        this.giftFlView.setOnClickListener(null);
        this.giftFlView = null;
    }
}
