/*
 * Binds the tip text of BindPhoneSuccessActivity and routes clicks on its back and action buttons
 * to onViewClicked. It keeps both button views so that unbind can remove their listeners.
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

public class BindPhoneSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind, which throws if it is already null.
     */
    private BindPhoneSuccessActivity target;

    private View backView;
    private View doneView;

    @UiThread
    public BindPhoneSuccessActivity_ViewBinding(BindPhoneSuccessActivity target, View source) {
        this.target = target;

        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", AppCompatTextView.class);
        View view;
        // Neither button is stored on the activity. If either id is missing, findRequiredView
        // throws while the activity binds.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClicked'");
        doneView = view;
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
        BindPhoneSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity loses its tvTip reference here, so code that runs after onDestroy must not
        // use it.
        target.tvTip = null;

        backView.setOnClickListener(null);
        backView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
