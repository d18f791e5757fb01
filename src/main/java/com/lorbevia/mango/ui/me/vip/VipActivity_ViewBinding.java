/*
 * Assigns VipActivity's tab layout and view pager fields and attaches debounced click handlers to
 * the back and alert images, both of which call onBackClick. When only the activity is given, its
 * window's decor view serves as the search root. Unbind clears the fields and both listeners, and
 * works only once.
 */
package com.lorbevia.mango.ui.me.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;

public class VipActivity_ViewBinding implements Unbinder {
    private VipActivity target;

    private View mBackView;
    private View mAlertView;

    @UiThread
    public VipActivity_ViewBinding(VipActivity target) {
        // The decor view is the root of the activity's window, so any id in its content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipActivity_ViewBinding(final VipActivity target, View source) {
        this.target = target;

        target.mTabSl = Utils.findRequiredViewAsType(source, R.id.vip_sl_tab, "field 'mTabSl'", SlidingTabLayout.class);
        target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.vip_vpr_pager, "field 'mPagerVpr'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.vip_iv_back, "method 'onBackClick'");
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_iv_alert, "method 'onBackClick'");
        mAlertView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabSl = null;
        target.mPagerVpr = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // holding a reference back to it after unbind.
        mBackView.setOnClickListener(null);
        mBackView = null;
        mAlertView.setOnClickListener(null);
        mAlertView = null;

    }
}
