/*
 * Caches the child views of an official message row in a chat list: time and text views, a
 * standalone image view, and a group that holds a second image view and text view.
 */
package com.lorbevia.mango.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.lorbevia.mango.R;

public class ChatOfficialViewHolder extends RecyclerView.ViewHolder {
    @BindView(2131232183)
    RelativeLayout rootRl;
    @BindView(2131232186)
    AppCompatTextView timeTv;
    @BindView(2131232185)
    AppCompatTextView textTv;
    @BindView(2131232180)
    AppCompatImageView imgIv;
    @BindView(R.id.mix_ll)
    LinearLayoutCompat mixLl;
    @BindView(R.id.mix_img_iv)
    AppCompatImageView mixImgIv;
    @BindView(R.id.mix_text_tv)
    AppCompatTextView mixTextTv;
    public ChatOfficialViewHolder(@NonNull View itemView) {
        super(itemView);
        // The companion binding class fills these fields from itemView here, so reading any of
        // them before this call gives null.
        ButterKnife.bind(this, itemView);
    }
}
