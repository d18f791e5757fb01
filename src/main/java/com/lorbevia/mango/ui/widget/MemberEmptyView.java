/*
 * Empty-state view that inflates its layout into itself when constructed. setOnInviteListener
 * routes a caller's click handler to the layout's text view.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorbevia.mango.databinding.NoMemberBinding;

public class MemberEmptyView extends ConstraintLayout {
    private NoMemberBinding binding;

    public MemberEmptyView(Context context) {
        this(context, null, 0);
    }

    public MemberEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attached to this view, so the layout becomes a child and the binding stays available to
        // setOnInviteListener.
        binding = NoMemberBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setOnInviteListener(View.OnClickListener listener) {
        binding.textView.setOnClickListener(listener);
    }
}
