/*
 * Binds BlacklistActivity's list and refresh-layout fields from the given root and routes the back
 * button to onBackClick. Unbind clears those fields and the listener, and it may run only once.
 */
package com.lorbevia.mango.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class BlacklistActivity_ViewBinding implements Unbinder {
    private BlacklistActivity target;

    private View backView;

    @UiThread
    public BlacklistActivity_ViewBinding(final BlacklistActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // field name appears in that message.
        target.blacklistRv = Utils.findRequiredViewAsType(source, R.id.blacklist_rv, "field 'blacklistRv'", RecyclerView.class);
        target.blacklistRefresh = Utils.findRequiredViewAsType(source, R.id.blacklist_refresh, "field 'blacklistRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onBackClick'");
        backView = view;
        // Repeat taps in quick succession are debounced to a single onBackClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BlacklistActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views held by the activity once it is unbound.
        target.blacklistRv = null;
        target.blacklistRefresh = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
