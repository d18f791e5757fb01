/*
 * Caches the child views of a chat text row: avatar, time, text, a second translate text view and
 * a warning container, so the adapter can fill them for each message without repeated lookups.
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

public class ChatTextOthersViewHolder extends RecyclerView.ViewHolder {

    @BindView(2131232189)
    RelativeLayout rootRl;
    @BindView(2131232191)
    AppCompatTextView timeTv;
    @BindView(2131232190)
    AppCompatTextView textTv;
    @BindView(R.id.translate_tv)
    AppCompatTextView translateTv;
    @BindView(2131232188)
    AvatarView avatarAv;
    @BindView(R.id.warn_cl)
    ConstraintLayout warnCl;

    public ChatTextOthersViewHolder(@NonNull View itemView) {
        super(itemView);
        // Binds the annotated fields from itemView; they are null before this runs.
        ButterKnife.bind(this, itemView);
    }
}
