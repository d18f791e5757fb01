/*
 * Holds the root layout, time label and text label of one chat row, bound by ButterKnife from the
 * item view in the constructor.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ChatBlackViewHolder extends RecyclerView.ViewHolder {
    @BindView(2131232183)
    RelativeLayout rootRl;
    @BindView(2131232186)
    AppCompatTextView timeTv;
    @BindView(2131232185)
    AppCompatTextView textTv;

    /**
     * The constructor is protected, so only code in this package or a subclass can create the
     * holder.
     */
    protected ChatBlackViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
