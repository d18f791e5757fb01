/*
 * Holds the profile header's views: photo banner, avatar and headwear, name, live-state animation,
 * id, location, gender, level and VIP badges, fan, follow, bean and sent counts, bio, and an
 * empty-gifts label. The constructor binds all of them through ButterKnife, which fills these
 * fields via HeadViewHolder_ViewBinding, so every id must exist in the item view.
 * UserReceiveGiftAdapter receives one instance and shows it at position 0 above the gift rows.
 */
package com.lorbevia.mango.ui.me.info.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mango.R;
import com.youth.banner.Banner;

public class HeadViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.photo_album)
    public Banner photoAlbum;
    @BindView(R.id.head_img)
    public AppCompatImageView headImg;
    @BindView(R.id.headwear_iv)
    public AppCompatImageView headwearIv;
    @BindView(R.id.name_tv)
    public AppCompatTextView nameTv;
    @BindView(R.id.name_fl)
    public FrameLayout nameFl;
    @BindView(R.id.live_state_siv)
    public SVGAImageView liveStateIv;
    @BindView(R.id.uid_tv)
    public AppCompatTextView uidTv;
    @BindView(R.id.location_tv)
    public AppCompatTextView locationTv;
    @BindView(R.id.gender_img)
    public AppCompatImageView genderImg;
    @BindView(R.id.level_img)
    public AppCompatImageView levelImg;
    @BindView(R.id.vip_level_iv)
    public AppCompatImageView vipLevelImg;
    @BindView(R.id.fans_count_tv)
    public AppCompatTextView fansCountTv;
    @BindView(R.id.follow_count_tv)
    public AppCompatTextView followCountTv;
    @BindView(R.id.beans_count_tv)
    public AppCompatTextView beansCountTv;
    @BindView(R.id.send_count_tv)
    public AppCompatTextView sendCountTv;
    @BindView(R.id.bio_tv)
    public AppCompatTextView bioTv;
    @BindView(R.id.empty_gift_tv)
    public AppCompatTextView emptyGiftTv;
    @BindView(R.id.title_empty_view)
    public View emptyView;

    public HeadViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor means every field is set before the holder is handed to an
        // adapter; the returned unbinder is not kept.
        ButterKnife.bind(this, itemView);
    }
}
