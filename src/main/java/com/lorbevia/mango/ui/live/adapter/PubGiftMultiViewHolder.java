/*
 * Holds a multi-gift row's text view and background layout. ButterKnife.bind in the constructor
 * fills both and fails if either id is absent or has another type.
 */
package com.lorbevia.mango.ui.live.adapter;

import com.lorbevia.mango.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbevia.mango.ui.widget.PubTextView;

public class PubGiftMultiViewHolder extends RecyclerView.ViewHolder {

    @BindView(2131232402)
    PubTextView textTv;

    @BindView(R.id.bg_ll)
    LinearLayoutCompat bgLl;

    public PubGiftMultiViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
