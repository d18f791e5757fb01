/*
 * Connects CountryLiveActivity's tab strip, pager and back button to the views in a layout, and
 * releases them again. The constructor looks up each view by id, failing if one is missing or of
 * the wrong type. It routes back-button clicks through a debouncing listener to onBackClick, and
 * unbind undoes all of this once.
 */
package com.lorbevia.mango.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public class CountryLiveActivity_ViewBinding implements Unbinder {
    private CountryLiveActivity target;
    private View backView;

    @UiThread
    public CountryLiveActivity_ViewBinding(CountryLiveActivity target, View source) {
        this.target = target;
        target.mTabSl = Utils.findRequiredViewAsType(source, R.id.tab_sl, "field 'mTabSl'", SlidingTabLayout.class);
        target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.pager_vpr, "field 'mPagerVpr'", RtlViewPager.class);
        View view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
        this.backView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onBackClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CountryLiveActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTabSl = null;
            target.mPagerVpr = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
        }
    }
}
