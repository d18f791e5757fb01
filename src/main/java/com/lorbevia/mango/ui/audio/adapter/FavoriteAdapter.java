/*
 * Lists Favorite tracks with a 1-based rank, title, artist and selection mark, and marks the track
 * the shared PlayerController2 is playing. On each bind it starts decoding a playing animation
 * from assets into the row's animation view. It then reads the player's playback state and current
 * music file to decide whether that view or the rank number shows, and whether the row gets the
 * highlight background. Rows follow the player only when rebound; a change in playback does not
 * redraw them by itself.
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
import com.lorbevia.mango.data.model.Favorite;
import com.lorbevia.mango.data.model.Music;
import com.lorbevia.mango.databinding.ItemFavoriteBinding;
import com.lorbevia.mango.service.Media.PlayerController2;

public class FavoriteAdapter extends BaseQuickAdapter<Favorite, FavoriteAdapter.FavoriteViewHolder> {

    public FavoriteAdapter() {
        super(R.layout.item_favorite);
    }

    @Override
    protected void convert(@NonNull FavoriteViewHolder helper, Favorite item) {
        // The rank comes from indexOf on the adapter data, which compares with Favorite's equals.
        // For example, the third item shows "3", and two equal items both show the first one's
        // number.
        helper.binding.countText.setText(String.valueOf(getData().indexOf(item) + 1));
        helper.binding.descriptionText.setText(item.getTitle());
        helper.binding.nameText.setText(item.getArtist());
        helper.binding.iconImage.setSelected(item.isSelect());
        // A new parser decodes the asset on each bind, and the drawable is set and started in the
        // callback. A failed decode leaves the animation view as it was.
        SVGAParser parser = new SVGAParser(mContext);
        parser.decodeFromAssets("svga/music_playing.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                helper.binding.animationView.setImageDrawable(drawable);
                helper.binding.animationView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });

        // The animation and highlight show only in STATE_PLAYING, and only on the row whose
        // file equals the current music's file. Every branch sets visibility and background, so
        // recycled rows are reset.
        if (PlayerController2.getInstance().getPlaybackState() == PlaybackStateCompat.STATE_PLAYING) {
            // A null current music is treated as an empty file, which leads to the no-highlight
            // branch.
            Music music = PlayerController2.getInstance().getCurrentMusic();
            String mediaId = music != null ? music.getFile() : "";
            if (TextUtils.isEmpty(mediaId)) {
                helper.binding.animationView.setVisibility(View.GONE);
                helper.binding.countText.setVisibility(View.VISIBLE);
                helper.binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
            } else {
                // Rows are matched by comparing the current music's file with the favorite's file,
                // so every row whose file equals it is highlighted.
                if (!TextUtils.isEmpty(mediaId) && mediaId.equals(item.getFile())) {
                    helper.binding.animationView.setVisibility(View.VISIBLE);
                    helper.binding.countText.setVisibility(View.GONE);
                    helper.binding.getRoot().setBackgroundResource(2131165542);
                } else {
                    helper.binding.animationView.setVisibility(View.GONE);
                    helper.binding.countText.setVisibility(View.VISIBLE);
                    helper.binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
                }
            }
        } else {
            // Any state other than STATE_PLAYING, such as paused or stopped, shows the rank on
            // every row.
            helper.binding.animationView.setVisibility(View.GONE);
            helper.binding.countText.setVisibility(View.VISIBLE);
            helper.binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public static class FavoriteViewHolder extends BaseViewHolder {

        private final ItemFavoriteBinding binding;

        /**
         * Creates the row binding once when the holder is made, and every later bind reuses it.
         */
        public FavoriteViewHolder(View view) {
            super(view);
            binding = ItemFavoriteBinding.bind(view);
        }

    }
}
