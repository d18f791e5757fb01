/*
 * Holds the views of one chat row for a RecyclerView adapter. ButterKnife.bind fills every
 * annotated field in the constructor, so all of them are set before the holder is returned.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;

public class ChatActivityViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.root_rl)
    RelativeLayout rootRl;
    @BindView(R.id.time_tv)
    AppCompatTextView timeTv;
    @BindView(R.id.text_tv)
    AppCompatTextView textTv;
    @BindView(R.id.img_iv)
    AppCompatImageView imgIv;
    @BindView(R.id.mix_ll)
    LinearLayoutCompat mixLl;
    @BindView(R.id.mix_img_iv)
    AppCompatImageView mixImgIv;
    @BindView(R.id.mix_text_tv)
    AppCompatTextView mixTextTv;
    /**
     * Two avatar fields sit side by side, one typed only as a FrameLayout and one as AvatarView.
     * The row layout must supply both ids, or binding throws.
     */
    @BindView(R.id.avatar_official)
    FrameLayout mOfficialAvatar;
    @BindView(R.id.avatar)
    AvatarView mUserAvatar;

    /**
     * A view missing from itemView, or of the wrong class, makes this constructor throw during
     * binding.
     */
    public ChatActivityViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
