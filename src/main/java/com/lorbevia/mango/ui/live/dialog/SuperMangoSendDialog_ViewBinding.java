/*
 * Connects SuperMangoSendDialog to its layout. The constructor stores the send container and price
 * text into the dialog's fields. It also routes clicks on send, close and help to the dialog's
 * single onClick, which tells them apart by view id. Each listener is a DebouncingOnClickListener,
 * so repeated taps are filtered before they reach onClick. unbind nulls the fields and detaches
 * all three listeners, and a second call throws.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaExtraBoldTextView;

public class SuperMangoSendDialog_ViewBinding implements Unbinder {

    private SuperMangoSendDialog target;

    private View sendFlView;
    private View closeView;
    private View helpView;

    @UiThread
    public SuperMangoSendDialog_ViewBinding(SuperMangoSendDialog target, View source) {
        this.target = target;
        // The send view is both a field and a click target, so it is looked up once and then cast,
        // instead of being searched for twice.
        View sendFl = Utils.findRequiredView(source, R.id.fl_send, "field 'mSendFl' and method 'onClick'");
        target.mSendFl = Utils.castView(sendFl, R.id.fl_send, "field 'mSendFl'", FrameLayout.class);
        // Kept here so unbind can detach the listener after the dialog's mSendFl has been nulled.
        sendFlView = sendFl;
        sendFl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The price view has no click handler, so it is only assigned and has no entry among this
        // binding's fields.
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", FuturaExtraBoldTextView.class);
        closeView = Utils.findRequiredView(source, R.id.iv_send_close, "method 'onClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Like close, the help view exists here only to carry a listener, and unbind needs the
        // reference to remove it.
        helpView = Utils.findRequiredView(source, R.id.iv_help, "method 'onClick'");
        helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperMangoSendDialog target = this.target;
        // Binding state is single-use: once target is null, every later unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSendFl = null;
        target.mPriceTv = null;

        sendFlView.setOnClickListener(null);
        sendFlView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
