/*
 * Caches the child views of a VIP row: time, avatar, content container, bold title, body and
 * action text. Its numeric ids differ from those of the invite rows.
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

public class ChatVipViewHolder extends RecyclerView.ViewHolder {

    @BindView(2131232213)
    RelativeLayout rootRl;
    @BindView(2131232215)
    AppCompatTextView timeTv;
    @BindView(2131232212)
    AppCompatImageView avatarIv;
    @BindView(2131232202)
    ConstraintLayout contentCL;
    @BindView(R.id.title_ftv)
    FuturaBoldTextView titleFtv;
    @BindView(2131232214)
    AppCompatTextView bodyTv;
    @BindView(2131232201)
    AppCompatTextView actionTv;

    public ChatVipViewHolder(@NonNull View itemView) {
        super(itemView);
        // ButterKnife fills these fields from itemView through the companion binding class; they
        // stay null until it returns.
        ButterKnife.bind(this, itemView);
    }
}
