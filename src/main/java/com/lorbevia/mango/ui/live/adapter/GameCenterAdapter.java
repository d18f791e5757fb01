/*
 * Binds game-centre list rows with the same mark rules as the live game tiles, but uses the
 * centre-specific view ids and mark drawables. The image is also center-cropped before rounding.
 * Mark and icon background are always set together, so a recycled row never keeps a stale mark.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.databinding.ItemGameCenterBinding;
import com.lorbevia.mango.loader.image.ImageLoader;

/**
 * 直播游戏中心界面列表的適配器
 */
public class GameCenterAdapter extends BaseQuickAdapter<Game, GameCenterAdapter.GameCenterViewHolder> {

    public GameCenterAdapter() {
        super(R.layout.item_game_center);
    }

    @Override
    protected void convert(@NonNull GameCenterViewHolder helper, Game item) {
        helper.setText(R.id.center_text, item.getTitle());
        AppCompatImageView markImageView = helper.getView(R.id.center_mark);
        // A null mark, or any mark other than HOT or NEW, hides the mark view and clears the icon
        // background to resource 0.
        if (item.getMark() != null) {
            markImageView.setVisibility(View.VISIBLE);
            if (item.getMark() == Game.GameMark.HOT) {
                markImageView.setImageResource(R.drawable.ic_game_center_hot);
                helper.binding.iconImage.setBackgroundResource(R.drawable.bg_game_hot);
            } else if (item.getMark() == Game.GameMark.NEW) {
                markImageView.setImageResource(R.drawable.ic_game_center_new);
                helper.binding.iconImage.setBackgroundResource(R.drawable.bg_game_new);
            } else {
                markImageView.setVisibility(View.GONE);
                helper.binding.iconImage.setBackgroundResource(0);
            }
        } else {
            markImageView.setVisibility(View.GONE);
            helper.binding.iconImage.setBackgroundResource(0);
        }

        // The image uses bg_default_image as placeholder and error drawable, is center-cropped and
        // has its corners rounded by 16.
        AppCompatImageView imageView = helper.getView(R.id.center_image);
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.bg_default_image);
        builder.error(R.drawable.bg_default_image);
        builder.centerCrop();
        builder.roundedCorners(16);
        builder.build().load(item.getImgUrl(), imageView);
    }

    /**
     * The binding is created without a check, so the centre item layout must contain every view
     * the binding expects.
     */
    static class GameCenterViewHolder extends BaseViewHolder {
        private final ItemGameCenterBinding binding;

        public GameCenterViewHolder(View view) {
            super(view);
            binding = ItemGameCenterBinding.bind(view);
        }
    }
}
