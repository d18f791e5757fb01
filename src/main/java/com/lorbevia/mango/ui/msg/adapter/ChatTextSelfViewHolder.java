/*
 * Caches the child views of a chat text row that has an upload progress bar and an upload error
 * icon as well as the avatar, time, text and warning container.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;

public class ChatTextSelfViewHolder extends RecyclerView.ViewHolder {

    @BindView(2131232195)
    RelativeLayout rootRl;
    @BindView(2131232197)
    AppCompatTextView timeTv;
    @BindView(2131232196)
    AppCompatTextView textTv;
    @BindView(2131232192)
    AvatarView avatarAv;
    @BindView(R.id.uploading_pbr)
    ProgressBar uploadingPbr;
    @BindView(R.id.upload_error_iv)
    AppCompatImageView uploadErrorIv;
    @BindView(R.id.warn_cl)
    ConstraintLayout warnCl;

    public ChatTextSelfViewHolder(@NonNull View itemView) {
        super(itemView);
        // The companion binding class sets the fields from itemView here; they stay null until
        // then.
        ButterKnife.bind(this, itemView);
    }
}
