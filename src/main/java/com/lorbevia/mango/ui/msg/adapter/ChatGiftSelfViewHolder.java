/*
 * Holds the root layout, time label, gift image and avatar of one chat row. ButterKnife.bind looks
 * up all of them by numeric id in the constructor.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbevia.mango.ui.widget.AvatarView;

public class ChatGiftSelfViewHolder extends RecyclerView.ViewHolder {
    @BindView(2131232155)
    RelativeLayout rootRl;
    @BindView(2131232157)
    AppCompatTextView timeTv;
    @BindView(2131232154)
    AppCompatImageView giftIv;
    @BindView(2131232153)
    AvatarView avatarAv;

    /**
     * Because binding runs here, a missing or wrongly typed view throws at construction, not later
     * when the adapter uses the fields.
     */
    public ChatGiftSelfViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
