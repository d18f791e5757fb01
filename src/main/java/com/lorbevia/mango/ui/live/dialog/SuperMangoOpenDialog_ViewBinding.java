/*
 * Connects a SuperMangoOpenDialog to its inflated layout. The constructor stores the title and
 * open text views into the dialog's fields. It also sends clicks on the open and close views to
 * the dialog's single onClick through debounced listeners. unbind reverses all of this exactly
 * once, so the layout no longer points at the dialog.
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

public class SuperMangoOpenDialog_ViewBinding implements Unbinder {

    private SuperMangoOpenDialog target;

    private View openTvView;
    private View closeView;

    @UiThread
    public SuperMangoOpenDialog_ViewBinding(SuperMangoOpenDialog target, View source) {
        this.target = target;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_mystery_open_title, "field 'mTitleTv'", FuturaExtraBoldTextView.class);
        // findRequiredView throws if the id is absent from the layout, and the description string
        // is used in that error to name the field and method that needed it.
        View openTv = Utils.findRequiredView(source, R.id.tv_mystery_open_open, "field 'mOpenTv' and method 'onClick'");
        target.mOpenTv = Utils.castView(openTv, R.id.tv_mystery_open_open, "field 'mOpenTv'", AppCompatTextView.class);
        // Kept in this binding so unbind can still detach the listener after the dialog's mOpenTv
        // field has been nulled.
        openTvView = openTv;
        openTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The close view has no field on the dialog, so this binding is the only holder of the
        // reference that unbind needs.
        closeView = Utils.findRequiredView(source, R.id.tv_mystery_open_close, "method 'onClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperMangoOpenDialog target = this.target;
        // The first unbind nulls target, so a second call fails here instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mOpenTv = null;

        openTvView.setOnClickListener(null);
        openTvView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
