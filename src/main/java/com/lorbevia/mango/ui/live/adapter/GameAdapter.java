/*
 * Binds game tiles in the live game screen, each showing a title, an optional HOT or NEW mark, and
 * a rounded-corner image. The mark decides both the mark drawable and the icon background
 * together. The mark view and the image are looked up by id, while the icon background goes
 * through the view binding.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.databinding.ItemGameBinding;
import com.lorbevia.mango.loader.image.ImageLoader;

/**
 * 直播游戏界面的游戏icon和名称的適配器
 */
public class GameAdapter extends BaseQuickAdapter<Game, GameAdapter.GameViewHolder> {

    public GameAdapter() {
        super(R.layout.item_game);
    }

    @Override
    protected void convert(@NonNull GameViewHolder helper, Game item) {
        helper.setText(R.id.text, item.getTitle());
        AppCompatImageView markImageView = helper.getView(R.id.mark);
        // A null mark, or any mark other than HOT or NEW, hides the mark view and clears the icon
        // background to 0. Both are reset on every bind so a recycled tile does not keep an old
        // mark.
        if (item.getMark() != null) {
            markImageView.setVisibility(View.VISIBLE);
            if (item.getMark() == Game.GameMark.HOT) {
                markImageView.setImageResource(R.drawable.ic_live_game_hot);
                helper.binding.iconImage.setBackgroundResource(R.drawable.bg_game_hot);
            } else if (item.getMark() == Game.GameMark.NEW) {
                markImageView.setImageResource(R.drawable.ic_live_game_new);
                helper.binding.iconImage.setBackgroundResource(R.drawable.bg_game_new);
            } else {
                markImageView.setVisibility(View.GONE);
                helper.binding.iconImage.setBackgroundResource(0);
            }
        } else {
            markImageView.setVisibility(View.GONE);
            helper.binding.iconImage.setBackgroundResource(0);
        }


        // The image uses bg_default_image while loading and on error, with corners rounded by 16.
        AppCompatImageView imageView = helper.getView(R.id.image);
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.bg_default_image);
        builder.error(R.drawable.bg_default_image);
        builder.roundedCorners(16);
        builder.build().load(item.getImgUrl(), imageView);
    }

    /**
     * The binding is created unconditionally, so the item layout must contain the views it
     * expects.
     */
    static class GameViewHolder extends BaseViewHolder {
        private final ItemGameBinding binding;

        public GameViewHolder(View view) {
            super(view);
            binding = ItemGameBinding.bind(view);
        }
    }
}
