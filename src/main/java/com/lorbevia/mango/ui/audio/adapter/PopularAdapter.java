/*
 * Lists Popular tracks with a 1-based rank, a name and a user name, and marks the track the shared
 * PlayerController2 is playing. On each bind it starts decoding a playing animation from assets
 * into effectView. It then reads the player's playback state and current music URL to decide
 * whether that view or the rank shows, and whether the row gets the highlight background. Rows
 * follow the player only when rebound.
 */
package com.lorbevia.mango.ui.audio.adapter;

import android.graphics.Color;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Music;
import com.lorbevia.mango.data.model.Popular;
import com.lorbevia.mango.databinding.ItemPopularBinding;
import com.lorbevia.mango.service.Media.PlayerController2;

public class PopularAdapter extends BaseQuickAdapter<Popular, PopularAdapter.PopularViewHolder> {

    public PopularAdapter() {
        super(R.layout.item_popular);
    }

    @Override
    protected void convert(@NonNull PopularViewHolder helper, Popular item) {
        // The rank comes from indexOf on the adapter data, which compares with Popular's equals.
        // For example, the first item shows "1", and equal items all show the first one's number.
        helper.binding.subtitleText.setText(String.valueOf(getData().indexOf(item) + 1));
        // countText receives the item's name and titleText its user name.
        helper.binding.countText.setText(item.getName());
        helper.binding.titleText.setText(item.getUserName());
        // A new parser decodes the asset on each bind, and the drawable is set and started in the
        // callback. A failed decode leaves effectView unchanged.
        SVGAParser parser = new SVGAParser(mContext);
        parser.decodeFromAssets("svga/music_playing.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                helper.binding.effectView.setImageDrawable(drawable);
                helper.binding.effectView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });

        // The animation and highlight show only in STATE_PLAYING, and only on the row whose
        // music URL equals the current music's URL. Every branch resets visibility and background.
        if (PlayerController2.getInstance().getPlaybackState() == PlaybackStateCompat.STATE_PLAYING) {
            Music music = PlayerController2.getInstance().getCurrentMusic();
            // The URL is compared here, not the file as in the favorites list. A null current
            // music counts as an empty URL and leads to the no-highlight branch.
            String mediaId = music != null ? music.getUrl() : "";
            if (TextUtils.isEmpty(mediaId)) {
                helper.binding.effectView.setVisibility(View.GONE);
                helper.binding.subtitleText.setVisibility(View.VISIBLE);
                helper.binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
            } else {
                // Every row whose music URL equals the current URL is highlighted, and all other
                // rows are reset to transparent.
                if (!TextUtils.isEmpty(mediaId) && mediaId.equals(item.getMusicUrl())) {
                    helper.binding.effectView.setVisibility(View.VISIBLE);
                    helper.binding.subtitleText.setVisibility(View.GONE);
                    helper.binding.getRoot().setBackgroundResource(2131165542);
                } else {
                    helper.binding.effectView.setVisibility(View.GONE);
                    helper.binding.subtitleText.setVisibility(View.VISIBLE);
                    helper.binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
                }
            }
        } else {
            // Paused, stopped and any other state show the rank on every row.
            helper.binding.effectView.setVisibility(View.GONE);
            helper.binding.subtitleText.setVisibility(View.VISIBLE);
            helper.binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public static class PopularViewHolder extends BaseViewHolder {

        private final ItemPopularBinding binding;

        public PopularViewHolder(View view) {
            super(view);
            binding = ItemPopularBinding.bind(view);
        }

    }
}
