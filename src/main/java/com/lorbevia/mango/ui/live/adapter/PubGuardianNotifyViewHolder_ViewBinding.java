/*
 * Assigns a PubGuardianNotifyViewHolder's layout and text fields from its item view, then nulls
 * them on unbind. The ButterKnife.bind call in the holder's constructor is what creates this
 * binding.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mango.ui.widget.PubTextView;

public class PubGuardianNotifyViewHolder_ViewBinding implements Unbinder {
    private PubGuardianNotifyViewHolder target;

    @UiThread
    public PubGuardianNotifyViewHolder_ViewBinding(PubGuardianNotifyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent or
        // the view has another type.
        target.bgCl = Utils.findRequiredViewAsType(source, 2131232403, "field 'bgCl'", ConstraintLayout.class);
        target.textTv = Utils.findRequiredViewAsType(source, 2131232404, "field 'textTv'", PubTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PubGuardianNotifyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bgCl = null;
        target.textTv = null;
    }
}
