/*
 * Holds the root layout, time label, avatar and image view of one chat row, bound by numeric id
 * through ButterKnife.bind in the constructor.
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

public class ChatImgOthersViewHolder extends RecyclerView.ViewHolder {
    @BindView(2131232160)
    RelativeLayout rootRl;
    @BindView(2131232161)
    AppCompatTextView timeTv;
    @BindView(2131232158)
    AvatarView avatarAv;
    @BindView(2131232159)
    AppCompatImageView imgIv;

    /**
     * Binding in the constructor means every field is set, or an exception is thrown, before the
     * holder reaches the adapter.
     */
    public ChatImgOthersViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
