/*
 * Holds the only references to the three clickable views of BoundActivity so that unbind can
 * remove their listeners. unbind also clears the activity's one bound field. The constructor is
 * annotated @UiThread, so it is meant to run on the main thread.
 */
package com.lorbevia.mango.ui.me.bindphone;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;

/**
 * Sets tvPhoneNumber and sends clicks on iv_back, tv_login_pwd and tv_reset_pwd to onViewClicked.
 */
public class BoundActivity_ViewBinding implements Unbinder {
    /**
     * Shows whether the bindings are still active: it is non-null until unbind, and a second
     * unbind throws.
     */
    private BoundActivity target;

    private View backView;
    private View firstView;
    private View secondView;

    @UiThread
    public BoundActivity_ViewBinding(BoundActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view and casts it in one step. A missing view or a
        // wrong type makes binding fail with the quoted field name in the message.
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", AppCompatTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // firstView and secondView hold these two password entries. Both forward to the same
        // onViewClicked, which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'onViewClicked'");
        firstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "method 'onViewClicked'");
        secondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BoundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhoneNumber = null;

        // Only the listeners are removed. The views stay in the layout, and this object keeps no
        // reference to them afterwards.
        backView.setOnClickListener(null);
        backView = null;
        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
    }
}
