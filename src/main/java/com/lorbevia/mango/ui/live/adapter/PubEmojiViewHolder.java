package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.ui.widget.InterceptConstraintLayout;
import com.lorbevia.mango.ui.widget.PubTextView;

/**
 * Holder for emoji rows. ButterKnife fills the fields in the constructor, so they must not be
 * private and stay null until bind runs.
 */
public class PubEmojiViewHolder extends RecyclerView.ViewHolder {

    @BindView
    InterceptConstraintLayout emojiCl;

    @BindView
    PubTextView textTv;

    @BindView
    SVGAImageView emojiSiv;

    @BindView
    AppCompatImageView resultIv;

    @BindView
    AppCompatImageView coverIv;

    public PubEmojiViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
