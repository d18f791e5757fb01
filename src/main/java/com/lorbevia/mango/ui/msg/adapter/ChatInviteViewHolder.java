/*
 * Holds the root layout, time label, text label, avatar and a ConstraintLayout content area of one
 * chat row. ButterKnife.bind sets all of them from the item view in the constructor.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;

public class ChatInviteViewHolder extends RecyclerView.ViewHolder {
    @BindView(2131232170)
    RelativeLayout rootRl;
    @BindView(2131232172)
    AppCompatTextView timeTv;
    @BindView(2131232171)
    AppCompatTextView textTv;
    @BindView(2131232168)
    AvatarView avatarAv;
    /**
     * Unlike the numerically bound fields above, contentCL is bound through an R.id constant.
     */
    @BindView(R.id.content_cl)
    ConstraintLayout contentCL;

    public ChatInviteViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
