/*
 * Holds a follow row's avatar image and follow text. ButterKnife.bind in the constructor fills
 * both fields and fails if either id is missing.
 */
package com.lorbevia.mango.ui.live.adapter;

import com.lorbevia.mango.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PubFollowViewHolder extends RecyclerView.ViewHolder {

    @BindView(2131232399)
    AppCompatImageView avatarIv;

    @BindView(R.id.follow_tv)
    AppCompatTextView followTv;

    public PubFollowViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
