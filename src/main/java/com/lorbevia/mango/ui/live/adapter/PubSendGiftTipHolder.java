/*
 * RecyclerView row holder with one text view, tipsTv, which ButterKnife.bind assigns during
 * construction, so it is ready before any adapter code runs.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PubSendGiftTipHolder extends RecyclerView.ViewHolder {

    @BindView(2131232406)
    AppCompatTextView tipsTv;

    public PubSendGiftTipHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
