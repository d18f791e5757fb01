/*
 * Caches the child views of an official broadcast row in a chat list, so the adapter can fill the
 * avatar, time, text and go text without searching the view tree on every bind.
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

public class ChatOfficialBrocastViewHolder extends RecyclerView.ViewHolder {

    @BindView(2131232175)
    RelativeLayout rootRl;
    @BindView(2131232174)
    AppCompatImageView anchorAvatarIv;
    @BindView(2131232178)
    AppCompatTextView timeTv;
    @BindView(2131232177)
    AppCompatTextView textTv;
    @BindView(R.id.go_tv)
    AppCompatTextView goTv;


    public ChatOfficialBrocastViewHolder(@NonNull View itemView) {
        super(itemView);
        // ButterKnife.bind finds the companion binding class for this holder and fills the
        // annotated fields from itemView; they stay null until this runs.
        ButterKnife.bind(this, itemView);
    }
}
