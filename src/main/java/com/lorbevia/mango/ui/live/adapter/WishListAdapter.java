/*
 * Lists configured wishes in item_wish_list_setting rows. Each row shows the max bean value, gift
 * name and gift image, a remove button whose taps reach the host's child-click listener, and a
 * horizontal rarity row drawn by a nested RatingAdapter.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.WishConfig;
import com.lorbevia.mango.databinding.ItemWishListSettingBinding;
import com.lorbevia.mango.loader.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 愿望墙设置列表
 */
public class WishListAdapter extends BaseQuickAdapter<WishConfig, WishListAdapter.WishListViewHolder> {

    public WishListAdapter() {
        super(R.layout.item_wish_list_setting);
    }

    @Override
    protected void convert(@NonNull WishListViewHolder helper, WishConfig item) {
        helper.binding.boldText.setText(String.valueOf(item.getMaxBean()));
        helper.binding.firstText.setText(item.getGiftName());

        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.bg_little_place_holder);
        builder.error(R.drawable.bg_little_place_holder);
        builder.build().load(item.getGiftUrl(), helper.binding.iconImage);

        // Registering removeButton lets BaseQuickAdapter pass its taps, with the row position, to
        // the OnItemChildClickListener the host set.
        helper.addOnClickListener(R.id.removeButton);

        // A fresh RatingAdapter and layout manager are created on every bind, replacing whatever
        // the recycled row's inner list held.
        BaseQuickAdapter<Integer, RatingAdapter.RatingViewHolder> adapter = new RatingAdapter();
        helper.binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        adapter.bindToRecyclerView(helper.binding.recyclerView);

        List<Integer> ratingList = new ArrayList<>();
        // The list holds as many copies of the rarity value as the rarity itself; rarity 3 gives
        // [3, 3, 3]. For 0 or below, setNewData is skipped and the new adapter stays empty.
        if (item.getRarity() > 0) {
            for (int i = 0; i < item.getRarity(); i++) {
                ratingList.add(item.getRarity());
            }
            adapter.setNewData(ratingList);
        }
    }

    public static class WishListViewHolder extends BaseViewHolder {

        private final ItemWishListSettingBinding binding;

        public WishListViewHolder(View view) {
            super(view);
            binding = ItemWishListSettingBinding.bind(view);
        }
    }
}
