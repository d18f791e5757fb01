/*
 * Binds RecommendActivity's anchor list and its follow and skip buttons to the views of a layout.
 * The follow view is stored both as a field and as a click source, while skip is only a click
 * source. Both forward debounced clicks to onViewClicked, which tells them apart by id. unbind
 * clears the fields and both listeners, and throws if called twice.
 */
package com.lorbevia.mango.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class RecommendActivity_ViewBinding implements Unbinder {
    private RecommendActivity target;
    private View skipView;
    private View followView;

    @UiThread
    public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
        this.target = target;
        target.rvRecHost = Utils.findRequiredViewAsType(source, R.id.rv_rec_host, "field 'rvRecHost'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_rec_follow, "field 'tvRecFollow' and method 'onViewClicked'");
        // castView checks that the view already found is an AppCompatTextView before assigning it.
        // A mismatch fails with the given field description.
        target.tvRecFollow = Utils.castView(view, R.id.tv_rec_follow, "field 'tvRecFollow'", AppCompatTextView.class);
        this.followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View skip = Utils.findRequiredView(source, R.id.tv_rec_skip, "method 'onViewClicked'");
        this.skipView = skip;
        skip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendActivity target = this.target;
        // A null target means the bindings were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rvRecHost = null;
            target.tvRecFollow = null;
            // Both listeners are removed so that neither button keeps a reference to the activity.
            this.followView.setOnClickListener(null);
            this.followView = null;
            this.skipView.setOnClickListener(null);
            this.skipView = null;
        }
    }
}
