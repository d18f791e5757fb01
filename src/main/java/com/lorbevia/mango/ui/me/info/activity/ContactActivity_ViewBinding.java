/*
 * Binds the contact screen's tab layout and pager fields and routes the back button to
 * onViewClicked, then undoes both in unbind.
 */
package com.lorbevia.mango.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

public class ContactActivity_ViewBinding implements Unbinder {
    private ContactActivity target;

    private View backView;

    @UiThread
    public ContactActivity_ViewBinding(final ContactActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws here, naming the field in the message.
        target.contactSlTab = Utils.findRequiredViewAsType(source, R.id.contact_sl_tab, "field 'contactSlTab'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", RtlViewPager.class);
        view = Utils.findRequiredView(source, R.id.back_image, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores rapid repeat clicks, so finish is not triggered several
        // times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactSlTab = null;
        target.viewPager = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
