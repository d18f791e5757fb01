/*
 * Row holder for RecyclerView with a background layout, a main text view and a translation text
 * view, all three set by ButterKnife.bind during construction.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbevia.mango.ui.widget.PubTextView;

public class PubTextViewHolder extends RecyclerView.ViewHolder {

    @BindView(2131232410)
    LinearLayoutCompat bgLl;
    @BindView(2131232411)
    PubTextView textTv;
    /**
     * A plain AppCompatTextView, unlike textTv, which uses the app's PubTextView widget.
     */
    @BindView(2131232412)
    AppCompatTextView translateTv;

    public PubTextViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
