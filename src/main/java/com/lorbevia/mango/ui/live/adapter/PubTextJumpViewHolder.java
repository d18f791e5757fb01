/*
 * RecyclerView holder exposing one text view, textTv, which ButterKnife.bind sets in the
 * constructor; here the field is a plain AppCompatTextView.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PubTextJumpViewHolder extends RecyclerView.ViewHolder {

    @BindView(2131232409)
    AppCompatTextView textTv;

    public PubTextJumpViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
