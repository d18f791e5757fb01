/*
 * Connects a ConfirmDialog to its four text views. The constructor looks each one up by id inside
 * source and stores it in the dialog's fields, and unbind() releases them again. It must be built
 * only after source holds the dialog's layout, and unbind() may run only once.
 */
package com.lorbevia.mango.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorbevia.mango.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConfirmDialog_ViewBinding implements Unbinder {
    private ConfirmDialog target;

    @UiThread
    public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name in its error if the id is absent under
        // source or is not an AppCompatTextView.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_confirm_title, "field 'mTitleTv'", AppCompatTextView.class);
        target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_confirm_msg, "field 'mMsgTv'", AppCompatTextView.class);
        target.mOKTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_confirm_ok, "field 'mOKTv'", AppCompatTextView.class);
        target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.tv_dialog_confirm_cancel, "field 'mCancelTv'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mMsgTv = null;
        target.mOKTv = null;
        target.mCancelTv = null;
    }
}
