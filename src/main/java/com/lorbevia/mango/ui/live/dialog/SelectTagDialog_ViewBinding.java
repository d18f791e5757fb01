/*
 * Binds a SelectTagDialog's tag list to its field and sends clicks on the OK view to onOKClick.
 * Unbind clears both and throws if called twice.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

public class SelectTagDialog_ViewBinding implements Unbinder {
    private SelectTagDialog target;

    /**
     * Held so unbind can detach the listener, since the OK view has no field on the dialog.
     */
    private View mOkView;

    @UiThread
    public SelectTagDialog_ViewBinding(SelectTagDialog target, View source) {
        this.target = target;

        target.mTagRv = Utils.findRequiredViewAsType(source, R.id.select_tag_rv_tag, "field 'mTagRv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.select_tag_tv_ok, "method 'onOKClick'");
        mOkView = view;
        // The anonymous listener captures target, so it keeps the dialog reachable until unbind
        // removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOKClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectTagDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTagRv = null;

        mOkView.setOnClickListener(null);
        mOkView = null;
    }
}
