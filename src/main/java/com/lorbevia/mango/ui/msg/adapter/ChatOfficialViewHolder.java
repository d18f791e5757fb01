package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holder for the official message row. Its seven fields are non-private so the binding class can
 * set them, and are null before ButterKnife.bind.
 */
public class ChatOfficialViewHolder extends RecyclerView.ViewHolder {
    @BindView(2131232183)
    RelativeLayout rootRl;
    @BindView(2131232186)
    AppCompatTextView timeTv;
    @BindView(2131232185)
    AppCompatTextView textTv;
    @BindView(2131232180)
    AppCompatImageView imgIv;
    @BindView(2131232182)
    LinearLayoutCompat mixLl;
    @BindView(2131232181)
    AppCompatImageView mixImgIv;
    @BindView(2131232184)
    AppCompatTextView mixTextTv;
    public ChatOfficialViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
