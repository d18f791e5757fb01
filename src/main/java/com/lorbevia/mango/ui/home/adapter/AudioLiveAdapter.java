/*
 * Fills each row of an audio live list with an anchor's cover, title, audience count, badges and
 * up to five party-seat avatars. It then shows either a cover label image, or a rank line or first
 * tag plus a country flag. Each row also has a hover panel, and only one panel at a time is open.
 * The open row is tracked through selectedPosition, inherited from BaseLiveAdapter, together with
 * each Anchor's selected flag. Rows are recycled, so convert resets every view it can change
 * before filling it again.
 */
package com.lorbevia.mango.ui.home.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AudioConfig;
import com.lorbevia.mango.data.model.Country;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.RankPeriod;
import com.lorbevia.mango.data.model.RankTag;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.repository.CountryRepo;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.util.NumberFormatUtils;

import java.util.List;
import java.util.Locale;

public class AudioLiveAdapter extends BaseLiveAdapter {

    public AudioLiveAdapter() {
        super(R.layout.item_home_audio_list_layout);
    }

    /**
     * Compares against the enum ordinals of the four-seat and nine-seat party cams, so the int
     * from Live must follow that enum's order.
     */
    private boolean isPartyRoom(int partyRoomType) {
        return partyRoomType == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal()
                || partyRoomType == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal();
    }

    /**
     * Opens this row's panel and closes the one opened before it.
     */
    private void onSelectAnchor(LinearLayoutCompat layout, int position, Anchor data, View v) {
        layout.setVisibility(View.VISIBLE);
        // Collapse the hover layout of the previously selected item
        if (selectedPosition > -1 && selectedPosition < getData().size() && selectedPosition != position) {
            getData().get(selectedPosition).setSelected(false);
            // getViewByPosition needs the adapter position, so headers are added: with one header,
            // data index 2 maps to position 3. If that row is off screen the view is null, and
            // only its selected flag is cleared; convert hides the panel when the row is next
            // bound.
            View preLayout = getViewByPosition(getHeaderLayoutCount() + selectedPosition, R.id.anchor_hover_layout);
            if (preLayout != null) {
                preLayout.setVisibility(View.GONE);
            }
        }
        selectedPosition = position;
        data.setSelected(true);
    }

    /**
     * Close and cancel have the same effect: they hide the panel and leave no row selected.
     */
    private void onCloseClick(LinearLayoutCompat layout, Anchor data, View v) {
        layout.setVisibility(View.GONE);
        selectedPosition = -1;
        data.setSelected(false);
    }

    private void onCancelClick(LinearLayoutCompat layout, Anchor data, View v) {
        layout.setVisibility(View.GONE);
        selectedPosition = -1;
        data.setSelected(false);
    }

    /**
     * Every seat is hidden and reset before refilling, so a recycled row never keeps the previous
     * room's avatars.
     */
    private void resetPartySeat(FrameLayout layout, AppCompatImageView imageView) {
        layout.setVisibility(View.GONE);
        imageView.setImageResource(R.mipmap.ic_default_head_icon);
    }

    private void loadImage(String imag, AppCompatImageView imageView) {
        new ImageLoader.Builder(mContext)
                .placeholder(R.mipmap.ic_default_head_icon)
                .error(R.mipmap.ic_default_head_icon)
                .circleCrop()
                .build().load(imag, imageView);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Anchor item) {
        AppCompatImageView coverLabelView = helper.getView(R.id.anchor_cover_label);
        AppCompatTextView tag2View = helper.getView(R.id.anchor_tag2);
        AppCompatTextView rankView = helper.getView(R.id.anchor_rank);
        AppCompatImageView pkImage = helper.getView(R.id.anchor_pk);
        AppCompatTextView audienceCntView = helper.getView(R.id.anchor_audience_cnt);
        LinearLayoutCompat hoverLayout = helper.getView(R.id.anchor_hover_layout);
        AppCompatImageView spreadView = helper.getView(R.id.anchor_spread);
        FrameLayout closeLayout = helper.getView(R.id.anchor_close_layout);
        FrameLayout cancelLayout = helper.getView(R.id.anchor_cancel_layout);
        AppCompatImageView flagView = helper.getView(R.id.anchor_flag);
        AppCompatImageView countryFlagView = helper.getView(R.id.anchor_country_flag);
        AppCompatImageView surpriseBoxImage = helper.getView(R.id.anchor_surprise_box);
        FrameLayout partyLayout1 = helper.getView(R.id.anchor_party_layout1);
        FrameLayout partyLayout2 = helper.getView(R.id.anchor_party_layout2);
        FrameLayout partyLayout3 = helper.getView(R.id.anchor_party_layout3);
        FrameLayout partyLayout4 = helper.getView(R.id.anchor_party_layout4);
        FrameLayout partyLayout5 = helper.getView(R.id.anchor_party_layout5);
        AppCompatImageView partyImage1 = helper.getView(R.id.anchor_party_image1);
        AppCompatImageView partyImage2 = helper.getView(R.id.anchor_party_image2);
        AppCompatImageView partyImage3 = helper.getView(R.id.anchor_party_image3);
        AppCompatImageView partyImage4 = helper.getView(R.id.anchor_party_image4);
        AppCompatImageView partyImage5 = helper.getView(R.id.anchor_party_image5);
        ImageView partyOwnerImage = helper.getView(R.id.anchor_party_owner_image);

        // Audience counts use the D-DIN Bold font loaded from assets.
        audienceCntView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/D-DIN-Bold.otf"));
        Live live = item.getLive();
        // Without a live session, every live-specific view is hidden or cleared and the default
        // cover is shown.
        if (live == null) {
            rankView.setVisibility(View.GONE);
            tag2View.setVisibility(View.GONE);
            pkImage.setVisibility(View.GONE);
            surpriseBoxImage.setVisibility(View.GONE);
            flagView.setVisibility(View.GONE);
            partyOwnerImage.setVisibility(View.GONE);
            audienceCntView.setText("");
            helper.setText(R.id.anchor_title, "");
            helper.setImageResource(R.id.anchor_cover, R.mipmap.ic_home_live_cover);
            resetPartySeat(partyLayout1, partyImage1);
            resetPartySeat(partyLayout2, partyImage2);
            resetPartySeat(partyLayout3, partyImage3);
            resetPartySeat(partyLayout4, partyImage4);
            resetPartySeat(partyLayout5, partyImage5);
        } else {
            // With an empty live title, the title falls back to the joint-live string filled with
            // the user's name; if there is no user, the title is not set.
            if (TextUtils.isEmpty(live.getTitle())) {
                UserBase userBase = item.getUserBase();
                if (userBase != null) {
                    helper.setText(R.id.anchor_title, String.format(mContext.getString(R.string.joint_live_label), userBase.getName()));
                }
            } else {
                helper.setText(R.id.anchor_title, live.getTitle());
            }
            partyOwnerImage.setVisibility(isPartyRoom(live.getPartyRoomType()) ? View.VISIBLE : View.GONE);
            // The audience count goes through NumberFormatUtils before display.
            audienceCntView.setText(NumberFormatUtils.format(live.getAudienceCount()));
            new ImageLoader.Builder(mContext)
                    .placeholder(R.mipmap.ic_home_live_cover)
                    .error(R.mipmap.ic_home_live_cover)
                    .centerCrop()
                    .roundedCorners(8)
                    .build().load(live.getCover(), helper.getView(R.id.anchor_cover));

            if (!TextUtils.isEmpty(live.getFrameUrl())) {
                new ImageLoader.Builder(mContext).build().load(live.getFrameUrl(), flagView);
            }
            // The frame badge shows only when a frame URL exists.
            flagView.setVisibility(TextUtils.isEmpty(live.getFrameUrl()) ? View.GONE : View.VISIBLE);

            pkImage.setVisibility(live.inPk() ? View.VISIBLE : View.GONE);
            surpriseBoxImage.setVisibility(live.isSurpriseBox() ? View.VISIBLE : View.GONE);
            resetPartySeat(partyLayout1, partyImage1);
            resetPartySeat(partyLayout2, partyImage2);
            resetPartySeat(partyLayout3, partyImage3);
            resetPartySeat(partyLayout4, partyImage4);
            resetPartySeat(partyLayout5, partyImage5);
            List<String> partyImgList = live.getPartyImg();
            // Seats are filled in list order and only the first five images are used: a list of
            // seven fills seats one to five and ignores the rest.
            if (partyImgList != null && !partyImgList.isEmpty()) {
                for (int i = 0; i < partyImgList.size(); i++) {
                    String img = partyImgList.get(i);
                    if (i == 0) {
                        partyLayout1.setVisibility(View.VISIBLE);
                        loadImage(img, partyImage1);
                    } else if (i == 1) {
                        partyLayout2.setVisibility(View.VISIBLE);
                        loadImage(img, partyImage2);
                    } else if (i == 2) {
                        partyLayout3.setVisibility(View.VISIBLE);
                        loadImage(img, partyImage3);
                    } else if (i == 3) {
                        partyLayout4.setVisibility(View.VISIBLE);
                        loadImage(img, partyImage4);
                    } else if (i == 4) {
                        partyLayout5.setVisibility(View.VISIBLE);
                        loadImage(img, partyImage5);
                    }
                }
            }
        }

        UserBase userBase = item.getUserBase();
        if (userBase != null) {
            RankTag rankTag = userBase.getRankTag();
            // A cover label URL takes priority: when present, it hides the rank and the tag.
            String labelUrl = live == null ? null : live.getCoverLabelUrl();
            if (TextUtils.isEmpty(labelUrl)) {
                coverLabelView.setVisibility(View.GONE);
                // With no rank tag, the first live tag is shown if there is one.
                if (rankTag == null) {
                    rankView.setVisibility(View.GONE);
                    List<String> tags = live == null ? null : live.getTags();
                    if (tags != null && !tags.isEmpty()) {
                        tag2View.setVisibility(View.VISIBLE);
                        tag2View.setText(tags.get(0));
                    } else {
                        tag2View.setVisibility(View.GONE);
                    }
                } else {
                    tag2View.setVisibility(View.GONE);
                    rankView.setVisibility(View.VISIBLE);
                    int rank = rankTag.getRank();
                    RankPeriod period = rankTag.getPeriod();
                    // A period other than daily, weekly or monthly leaves the rank text as it was.
                    if (period == RankPeriod.DAILY) {
                        rankView.setText(String.format(Locale.ENGLISH, mContext.getString(R.string.home_rank_daily_hint), rank));
                    } else if (period == RankPeriod.WEEKLY) {
                        rankView.setText(String.format(Locale.ENGLISH, mContext.getString(R.string.home_rank_weekly_hint), rank));
                    } else if (period == RankPeriod.MONTHLY) {
                        rankView.setText(String.format(Locale.ENGLISH, mContext.getString(R.string.home_rank_monthly_hint), rank));
                    }
                }
                // The country flag is updated only when no cover label is shown; an unknown
                // country clears it.
                Country country = new CountryRepo().getCountry(userBase.getCountry());
                if (country != null) {
                    countryFlagView.setImageResource(country.getFlag());
                } else {
                    countryFlagView.setImageDrawable(null);
                }
            } else {
                coverLabelView.setVisibility(View.VISIBLE);
                tag2View.setVisibility(View.GONE);
                rankView.setVisibility(View.GONE);
                new ImageLoader.Builder(mContext).build().load(labelUrl, coverLabelView);
            }
        }

        // indexOf gives the data index without headers, which is the form onSelectAnchor stores
        // and maps back to an adapter position.
        int itemPosition = getData().indexOf(item);
        // The panel state comes from the Anchor's selected flag, so it survives recycling.
        hoverLayout.setVisibility(item.selected() ? View.VISIBLE : View.GONE);
        spreadView.setOnClickListener(v -> onSelectAnchor(hoverLayout, itemPosition, item, v));
        closeLayout.setOnClickListener(v -> onCloseClick(hoverLayout, item, v));
        cancelLayout.setOnClickListener(v -> onCancelClick(hoverLayout, item, v));
        // Avatar taps go to the adapter's child-click listener instead of being handled here.
        helper.addOnClickListener(R.id.anchor_avatar);
    }
}
