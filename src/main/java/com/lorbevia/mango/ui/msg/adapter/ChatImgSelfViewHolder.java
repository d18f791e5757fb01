/*
 * Holds one chat row's views: a root layout, time label, avatar and image, plus a ProgressBar
 * (uploadingPbr) and a second image view (uploadErrorIv). ButterKnife.bind sets all of them in the
 * constructor.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.AvatarView;

public class ChatImgSelfViewHolder extends RecyclerView.ViewHolder {
    @BindView(2131232166)
    RelativeLayout rootRl;
    @BindView(2131232167)
    AppCompatTextView timeTv;
    @BindView(2131232162)
    AvatarView avatarAv;
    @BindView(2131232163)
    AppCompatImageView imgIv;
    /**
     * The last two fields use R.id constants while the others use numeric ids. Either way, the row
     * layout must contain the view, or binding throws.
     */
    @BindView(R.id.uploading_pbr)
    ProgressBar uploadingPbr;
    @BindView(R.id.upload_error_iv)
    AppCompatImageView uploadErrorIv;

    public ChatImgSelfViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
