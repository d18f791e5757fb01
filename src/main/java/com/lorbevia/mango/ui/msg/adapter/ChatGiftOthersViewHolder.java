/*
 * Holds the root layout, time label, gift image and avatar of one chat row, each set by
 * ButterKnife.bind in the constructor.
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

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;

public class ChatGiftOthersViewHolder extends RecyclerView.ViewHolder {
    /**
     * Each id here must name a view inside the item layout, or binding throws when the holder is
     * created.
     */
    @BindView(2131232150)
    RelativeLayout rootRl;
    @BindView(2131232152)
    AppCompatTextView timeTv;
    @BindView(R.id.gift_iv)
    AppCompatImageView giftIv;
    @BindView(2131232148)
    AvatarView avatarAv;

    public ChatGiftOthersViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
