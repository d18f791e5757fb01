/*
 * Binds each Wish row. The wish number is shown as text, the gift image loads through ImageLoader
 * with a placeholder, and two horizontal inner lists show contributing users and a rating strip.
 * Every call to convert builds new nested adapters for both inner RecyclerViews. Tapping a
 * contributor posts a NamedEvent carrying that user's uuid on the default EventBus. The view
 * holder creates its view binding once, so convert reaches the row's views through it.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ContributionUser;
import com.lorbevia.mango.data.model.Wish;
import com.lorbevia.mango.databinding.ItemWishListRecordFanBinding;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.loader.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 粉丝愿望清单
 */
public class WishRecordFanAdapter extends BaseQuickAdapter<Wish, WishRecordFanAdapter.WishRecordFanViewHolder> {
    /**
     * Row layout passed here must be the one ItemWishListRecordFanBinding.bind expects in the
     * holder, or binding fails.
     */
    public WishRecordFanAdapter() {
        super(R.layout.item_wish_list_record_fan);
    }

    @Override
    protected void convert(@NonNull WishRecordFanViewHolder helper, Wish item) {
        helper.binding.boldText.setText(String.valueOf(item.getWishNumber()));
        // A loader is built on every bind, using the same placeholder image for both loading and
        // error states.
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.ic_placeholder);
        builder.error(R.drawable.ic_placeholder);
        ImageLoader loader = builder.build();
        loader.load(item.getGiftUrl(), helper.binding.iconImage);

        // Each bind creates and attaches a new inner adapter, replacing whatever adapter the
        // recycled row held before.
        WishContributionAdapter adapter = new WishContributionAdapter();
        helper.binding.firstRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        adapter.bindToRecyclerView(helper.binding.firstRecyclerView);
        adapter.setNewData(item.getAssisUsers());
        adapter.setOnItemClickListener(((adapterIn, view, position) -> {
            // The item is read from the adapter passed to the callback, which is the inner
            // contribution adapter, so the cast matches its data.
            ContributionUser user = (ContributionUser) adapterIn.getData().get(position);
            EventBus.getDefault().post(new NamedEvent("live_dialog_profile", user.getUuid()));
        }));

        RatingAdapter ratingAdapter = new RatingAdapter();
        helper.binding.secondRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        ratingAdapter.bindToRecyclerView(helper.binding.secondRecyclerView);
        List<Integer> intList = new ArrayList<>();

        // The strip gets one entry per rarity point, each holding the rarity value; rarity 3 gives
        // [3, 3, 3]. With rarity 0 or below, setNewData is never called and the new adapter stays
        // empty.
        if(item.getRarity() > 0){
            for(int i = 0; i < item.getRarity(); i++){
                intList.add(item.getRarity());
            }
            ratingAdapter.setNewData(intList);
        }

    }

    public static class WishRecordFanViewHolder extends BaseViewHolder {
        /**
         * Holds the row's views, bound once when the holder is created.
         */
        private final ItemWishListRecordFanBinding binding;

        public WishRecordFanViewHolder(View view) {
            super(view);
            binding = ItemWishListRecordFanBinding.bind(view);
        }
    }
}
