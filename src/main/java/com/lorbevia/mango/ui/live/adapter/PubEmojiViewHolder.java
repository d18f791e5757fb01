/*
 * Holds an emoji row's views: an intercepting container, a text view, an SVGA animation, a result
 * image and a cover image. ButterKnife.bind in the constructor fills these fields from the item
 * view through PubEmojiViewHolder_ViewBinding. Each id must exist with the declared type, or
 * binding fails.
 */
package com.lorbevia.mango.ui.live.adapter;

import com.lorbevia.mango.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.ui.widget.InterceptConstraintLayout;
import com.lorbevia.mango.ui.widget.PubTextView;

public class PubEmojiViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.emoji_cl)
    InterceptConstraintLayout emojiCl;

    @BindView(2131231512)
    PubTextView textTv;

    @BindView(R.id.emoji_siv)
    SVGAImageView emojiSiv;

    @BindView(R.id.result_iv)
    AppCompatImageView resultIv;

    @BindView(R.id.cover_iv)
    AppCompatImageView coverIv;

    public PubEmojiViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
