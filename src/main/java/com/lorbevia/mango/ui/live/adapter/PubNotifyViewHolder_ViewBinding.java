/*
 * Looks up and casts the two views a PubNotifyViewHolder needs, stores them straight in its
 * package-visible fields, and undoes that on unbind.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.ui.widget.PubTextView;

public class PubNotifyViewHolder_ViewBinding implements Unbinder {
    private PubNotifyViewHolder target;

    @UiThread
    public PubNotifyViewHolder_ViewBinding(PubNotifyViewHolder target, View source) {
        this.target = target;

        target.bgCl = Utils.findRequiredViewAsType(source, 2131232403, "field 'bgCl'", ConstraintLayout.class);
        target.textTv = Utils.findRequiredViewAsType(source, 2131232404, "field 'textTv'", PubTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PubNotifyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any later unbind hits the null check and throws,
        // and each binding releases its views at most once.
        this.target = null;

        target.bgCl = null;
        target.textTv = null;
    }
}
