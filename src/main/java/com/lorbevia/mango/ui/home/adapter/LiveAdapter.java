/*
 * Binds live-room cards for a home grid: cover, title, audience count, badge icons, a rank or tag
 * label, country flag and host level. Each comes from the Anchor's Live and UserBase, and each
 * optional view is explicitly shown or hidden so recycled cards keep nothing stale. Each card has
 * a select overlay whose open state is kept both on the Anchor and in the inherited
 * selectedPosition, so one overlay is meant to be open at a time. When a card is attached to the
 * window, its room's RTC channel is preloaded on a background task.
 */
package com.lorbevia.mango.ui.home.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.AudioConfig;
import com.lorbevia.mango.data.model.Country;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.RankPeriod;
import com.lorbevia.mango.data.model.RankTag;
import com.lorbevia.mango.data.model.RtcConfig;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.repository.CountryRepo;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.rtc.RtcEngineManager;
import com.lorbevia.mango.util.LiveNavigator;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.ThreadManager;

import java.util.List;
import java.util.Locale;

public class LiveAdapter extends BaseLiveAdapter {

    public LiveAdapter() {
        super(R.layout.item_live);
    }

    /**
     * Party room types arrive as ints matching AudioConfig.PartyRoomType ordinals, so only the
     * four- and nine-camera values return true; any other value returns false.
     */
    private boolean isMultiCamRoom(int partyRoomType) {
        return partyRoomType == AudioConfig.PartyRoomType.PARTY_CAM_FOUR.ordinal()
                || partyRoomType == AudioConfig.PartyRoomType.PARTY_CAM_NINE.ordinal();
    }

    /**
     * Opens this card's overlay and closes the previous one: the old Anchor's flag is cleared and,
     * if its row is on screen, its overlay is hidden. The row lookup adds the header count because
     * selectedPosition indexes the data list; for example, one header and selectedPosition 2 give
     * adapter position 3. An off-screen row returns null, and its overlay is hidden when convert
     * rebinds it from the cleared flag. A selectedPosition of -1 or out of range skips the
     * clearing.
     */
    private void selectAnchor(LinearLayoutCompat selectLayout, int index, Anchor anchor, View view) {
        if (selectedPosition > -1 && selectedPosition < getData().size()) {
            Anchor lastAnchor = getData().get(selectedPosition);
            lastAnchor.setSelected(false);
            View layout = getViewByPosition(getHeaderLayoutCount() + selectedPosition, R.id.select);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        selectLayout.setVisibility(View.VISIBLE);
        selectedPosition = index;
        anchor.setSelected(true);
    }

    /**
     * Resets selectedPosition to -1, so the next selectAnchor has no previous card to clear.
     */
    private void collapseItem(LinearLayoutCompat selectLayout, Anchor anchor, View view) {
        selectLayout.setVisibility(View.GONE);
        selectedPosition = -1;
        anchor.setSelected(false);
    }

    /**
     * Same effect as collapseItem, wired to the close button instead.
     */
    private void closeItem(LinearLayoutCompat selectLayout, Anchor anchor, View view) {
        selectLayout.setVisibility(View.GONE);
        selectedPosition = -1;
        anchor.setSelected(false);
    }

    /**
     * Runs only when the Live has an RTC config. The preload is submitted to ThreadManager to keep
     * it off the UI thread, and it is skipped if no RtcEngineManager instance exists when the task
     * runs.
     */
    private void previewChannel(@NonNull BaseViewHolder holder, Anchor anchor) {
        Logger.logWarn("LiveAdapter", "onPreviewChannel:position=" + holder.getAdapterPosition());
        Live live = anchor.getLive();
        RtcConfig rtcConfig = live != null ? live.getLiveRtcConfig() : null;
        if (rtcConfig != null) {
            ThreadManager.getInstance().submitTask(() -> {
                if (RtcEngineManager.hasInstance()) {
                    RtcEngineManager.requireInstance().preloadChannelWithToken(rtcConfig.getToken(),
                            rtcConfig.getChannel(), (int) LiveNavigator.getCurrentUid());
                }
                return null;
            });
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Anchor item) {
        final ImageView topImage = holder.getView(R.id.top);
        final TextView rankLabelText = holder.getView(R.id.text_rank_label);
        final TextView rankNumberText = holder.getView(R.id.number_text);
        final ImageView liveImage = holder.getView(R.id.image_live);
        final TextView audienceCountText = holder.getView(R.id.text_audience);
        final TextView liveTitleText = holder.getView(R.id.text_live_title);
        final LinearLayoutCompat selectLayout = holder.getView(R.id.select);
        final ImageView selectDelete = holder.getView(R.id.image_delete);
        final FrameLayout collapseShutImage = holder.getView(R.id.image_collapse);
        final FrameLayout closeImage = holder.getView(R.id.image_close);
        final ImageView icFrameImage = holder.getView(R.id.ic_frame);
        final AppCompatImageView flagImageView = holder.getView(R.id.flag);
        final ImageView levelImageView = holder.getView(R.id.level);
        final ImageView guestImage = holder.getView(R.id.image_guest);
        final ImageView surpriseImage = holder.getView(R.id.image_surprise);
        final ImageView partyImage = holder.getView(R.id.party_status);

        // The bold digit font is created from assets on each bind and applied only to the audience
        // count.
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/D-DIN-Bold.otf");
        audienceCountText.setTypeface(font);

        Live live = item.getLive();
        if (live != null) {
            liveTitleText.setText(live.getTitle());
            audienceCountText.setText(NumberFormatUtils.format(live.getAudienceCount()));

            if (live.isParty()) {
                // The party icon shows only for party lives in a four- or nine-camera room.
                partyImage.setVisibility(isMultiCamRoom(live.getPartyRoomType()) ? View.VISIBLE : View.GONE);
            } else {
                partyImage.setVisibility(View.GONE);
            }

            ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
            builder.placeholder(R.drawable.live_bg_placeholder);
            builder.error(R.drawable.live_bg_placeholder);
            builder.roundedCorners(8);
            builder.build().load(live.getCover(), (ImageView) holder.getView(R.id.bg_image));

            // Frame
            if (!TextUtils.isEmpty(live.getFrameUrl())) {
                ImageLoader.Builder frameBuilder = new ImageLoader.Builder(mContext);
                frameBuilder.build().load(live.getFrameUrl(), icFrameImage);
            }
            // Visibility is set apart from the load, so an empty frame URL hides the view even if
            // an earlier bind loaded an image into it.
            icFrameImage.setVisibility(TextUtils.isEmpty(live.getFrameUrl()) ? View.GONE : View.VISIBLE);

            // PK
            liveImage.setVisibility(live.inPk() ? View.VISIBLE : View.GONE);

            // Guest
            if (live.getLiveType() == Live.LiveType.LIVE_SINGLE.ordinal()) {
                // Single-host lives never show the guest badge; other live types follow
                // isGuestLive.
                guestImage.setVisibility(View.GONE);
            } else {
                guestImage.setVisibility(live.isGuestLive() ? View.VISIBLE : View.GONE);
            }

            // Surprise Box
            surpriseImage.setVisibility(live.isSurpriseBox() ? View.VISIBLE : View.GONE);
        } else {
            // Without a Live, every live-only view is hidden and its text cleared, and the cover
            // gets the placeholder directly because nothing is loaded.
            rankNumberText.setVisibility(View.GONE);
            rankLabelText.setVisibility(View.GONE);
            liveImage.setVisibility(View.GONE);
            guestImage.setVisibility(View.GONE);
            surpriseImage.setVisibility(View.GONE);
            partyImage.setVisibility(View.GONE);
            icFrameImage.setVisibility(View.GONE);
            liveTitleText.setText("");
            audienceCountText.setText("");
            ((ImageView) holder.getView(R.id.bg_image)).setImageResource(R.drawable.live_bg_placeholder);
        }

        UserBase userBase = item.getUserBase();
        if (userBase != null) {
            holder.setText(R.id.text_name, userBase.getName());
            RankTag rankTag = userBase.getRankTag();
            // Label priority runs as follows: a cover label image wins, then the user's rank tag,
            // then the live's first tag. With none of these, all three views are hidden.
            String coverLabelUrl = live != null ? live.getCoverLabelUrl() : null;
            if (TextUtils.isEmpty(coverLabelUrl)) {
                topImage.setVisibility(View.GONE);
                if (rankTag == null) {
                    rankNumberText.setVisibility(View.GONE);
                    List<String> tags = live != null ? live.getTags() : null;
                    if (tags != null && !tags.isEmpty()) {
                        rankLabelText.setVisibility(View.VISIBLE);
                        rankLabelText.setText(tags.get(0));
                    } else {
                        rankLabelText.setVisibility(View.GONE);
                    }
                } else {
                    rankLabelText.setVisibility(View.GONE);
                    rankNumberText.setVisibility(View.VISIBLE);
                    // The period picks the format string, and Locale.ENGLISH keeps the digits
                    // ASCII; for example, a daily tag with rank 3 formats R.string.day_rank with
                    // 3.
                    int rank = rankTag.getRank();
                    RankPeriod period = rankTag.getPeriod();
                    if (period == RankPeriod.DAILY) {
                        rankNumberText.setText(String.format(Locale.ENGLISH, mContext.getString(R.string.day_rank), rank));
                    } else if (period == RankPeriod.WEEKLY) {
                        rankNumberText.setText(String.format(Locale.ENGLISH, mContext.getString(R.string.week_rank), rank));
                    } else if (period == RankPeriod.MONTHLY) {
                        rankNumberText.setText(String.format(Locale.ENGLISH, mContext.getString(R.string.month_rank), rank));
                    }
                }
            } else {
                topImage.setVisibility(View.VISIBLE);
                rankLabelText.setVisibility(View.GONE);
                rankNumberText.setVisibility(View.GONE);
                ImageLoader.Builder levelBuilder = new ImageLoader.Builder(mContext);
                levelBuilder.build().load(coverLabelUrl, topImage);
            }

            // The user's country code is looked up; a null result hides the flag, otherwise
            // getFlag supplies a drawable resource id.
            CountryRepo repo = new CountryRepo();
            Country country = repo.getCountry(userBase.getCountry());
            if (country != null) {
                flagImageView.setVisibility(View.VISIBLE);
                flagImageView.setImageResource(country.getFlag());
            } else {
                flagImageView.setVisibility(View.GONE);
            }

            // 主播等级
            String hostLevelUrl = userBase.getHostLevelUrl();
            // The level badge shows only for a non-empty URL, which is then loaded into it.
            levelImageView.setVisibility(TextUtils.isEmpty(hostLevelUrl) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(hostLevelUrl)) {
                ImageLoader.Builder levelBuilder = new ImageLoader.Builder(mContext);
                levelBuilder.build().load(hostLevelUrl, levelImageView);
            }
        }

        // The item's data position at bind time is captured by the overlay listener. indexOf
        // relies on Anchor equality and gives -1 if the item is absent.
        final int index = getData().indexOf(item);
        // Overlay visibility is restored from the Anchor flag, so it survives recycling and
        // scrolling.
        selectLayout.setVisibility(item.selected() ? View.VISIBLE : View.GONE);
        selectDelete.setOnClickListener(v -> selectAnchor(selectLayout, index, item, v));
        collapseShutImage.setOnClickListener(v -> collapseItem(selectLayout, item, v));
        closeImage.setOnClickListener(v -> closeItem(selectLayout, item, v));
        // Registers item_content with the adapter's child-click listener instead of handling the
        // tap here.
        holder.addOnClickListener(R.id.item_content);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        Logger.logWarn("LiveAdapter", "onViewAttachedToWindow:position=" + holder.getAdapterPosition());
        final int position = holder.getAdapterPosition();
        // Checks for -1 and a shrunken data list before reading mData, then preloads the channel
        // of the card that has just come on screen.
        if (position != -1 && !mData.isEmpty() && position < mData.size()) {
            Anchor anchor = mData.get(position);
            previewChannel(holder, anchor);
        }
    }
}
