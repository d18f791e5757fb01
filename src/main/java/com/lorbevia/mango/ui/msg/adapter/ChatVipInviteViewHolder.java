/*
 * Caches the child views of a VIP invite row. It has the same set as the official invite holder
 * plus an avatar image view, and it binds those shared views under the same ids.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

public class ChatVipInviteViewHolder extends RecyclerView.ViewHolder{
    @BindView(2131232209)
    RelativeLayout rootRl;
    @BindView(2131232211)
    AppCompatTextView timeTv;
    @BindView(2131232208)
    AppCompatImageView avatarIv;
    @BindView(2131232205)
    ConstraintLayout contentCL;
    @BindView(2131232207)
    FuturaBoldTextView titleFtv;
    @BindView(R.id.body_tv)
    AppCompatTextView bodyTv;
    @BindView(2131232204)
    AppCompatTextView actionTv;

    public ChatVipInviteViewHolder(@NonNull View itemView) {
        super(itemView);
        // The annotated fields, avatarIv included, are filled from itemView here and are null
        // before this call.
        ButterKnife.bind(this, itemView);
    }
}
