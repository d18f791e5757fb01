/*
 * Row holder for RecyclerView whose constructor has ButterKnife set bgCl and textTv from the item
 * view; a missing or mistyped view makes construction fail instead of leaving a null field.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbevia.mango.ui.widget.PubTextView;

public class PubNotifyViewHolder extends RecyclerView.ViewHolder {
    @BindView(2131232403)
    ConstraintLayout bgCl;
    @BindView(2131232404)
    PubTextView textTv;

    public PubNotifyViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
