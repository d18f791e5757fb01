/*
 * Binds GameCenterActivity's refresh layout, game list and back button to the views in a layout,
 * and releases them again. The constructor resolves each id, failing when a required view is
 * absent or of the wrong type. It sends debounced back-button clicks to onBackClick, and unbind
 * clears the fields and the listener and may run only once.
 */
package com.lorbevia.mango.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class GameCenterActivity_ViewBinding implements Unbinder {
    private GameCenterActivity target;
    private View backView;

    @UiThread
    public GameCenterActivity_ViewBinding(GameCenterActivity target, View source) {
        this.target = target;
        target.mRefreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'mRefreshSrl'", SwipeRefreshLayout.class);
        target.mGameRv = Utils.findRequiredViewAsType(source, R.id.game_rv, "field 'mGameRv'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.game_center_back_btn, "method 'onBackClick'");
        this.backView = view;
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
        GameCenterActivity target = this.target;
        // A null target shows the bindings were already cleared, so a repeated unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRefreshSrl = null;
            target.mGameRv = null;
            // Removing the listener drops the view's reference to the activity.
            this.backView.setOnClickListener(null);
            this.backView = null;
        }
    }
}
