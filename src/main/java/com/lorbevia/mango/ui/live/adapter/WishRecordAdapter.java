/*
 * Shows finished wish records in item_wish_list_record rows. Each row has award beans, the wished
 * number, the end date, the gift image, a nested contributor list and a rarity row. Taps in the
 * contributor list post a "live_dialog_profile" NamedEvent with the user's uuid on the default
 * EventBus.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ContributionUser;
import com.lorbevia.mango.data.model.Wish;
import com.lorbevia.mango.databinding.ItemWishListRecordBinding;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.loader.image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 愿望记录适配器
 */
public class WishRecordAdapter extends BaseQuickAdapter<Wish, WishRecordAdapter.WishRecordViewHolder> {

    public WishRecordAdapter() {
        super(R.layout.item_wish_list_record);
    }

    @Override
    protected void convert(@NonNull WishRecordViewHolder helper, Wish item) {
        helper.binding.boldText.setText(String.valueOf(item.getAwardBeans()));
        // The second field is the wished number, printed as a decimal.
        helper.binding.firstText.setText(String.valueOf(item.getWishNumber()));

        // The formatter is created per bind with Locale.ENGLISH. It uses the device's default time
        // zone, so the printed day for getEndTime depends on that zone.
        @SuppressWarnings("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH);
        helper.binding.secondText.setText(sdf.format(new Date(item.getEndTime())));

        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.bg_little_place_holder);
        builder.error(R.drawable.bg_little_place_holder);
        builder.build().load(item.getGiftUrl(), helper.binding.iconImage);

        BaseQuickAdapter<ContributionUser, WishContributionAdapter.WishContributionViewHolder> adapter = new WishContributionAdapter();
        helper.binding.firstRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        adapter.bindToRecyclerView(helper.binding.firstRecyclerView);
        // No empty view is configured here, so a wish with no contributors leaves the nested list
        // blank.
        adapter.setNewData(item.getAssisUsers());
        // The listener reads the user by position from the nested adapter's data when tapped, and
        // posts only its uuid.
        adapter.setOnItemClickListener((adapterIn, view, position) -> {
            ContributionUser user = (ContributionUser) adapterIn.getData().get(position);
            EventBus.getDefault().post(new NamedEvent("live_dialog_profile", user.getUuid()));
        });

        BaseQuickAdapter<Integer, RatingAdapter.RatingViewHolder> ratingAdapter = new RatingAdapter();
        helper.binding.secondRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        ratingAdapter.bindToRecyclerView(helper.binding.secondRecyclerView);
        List<Integer> ratingList = new ArrayList<>();
        // The list holds rarity copies of the rarity value; rarity 2 gives [2, 2]. Nothing is set
        // for zero or less.
        if (item.getRarity() > 0) {
            for (int i = 0; i < item.getRarity(); i++) {
                ratingList.add(item.getRarity());
            }
            ratingAdapter.setNewData(ratingList);
        }
    }

    /**
     * The binding is created once per holder, and convert reads every view through it.
     */
    public static class WishRecordViewHolder extends BaseViewHolder {

        private final ItemWishListRecordBinding binding;

        public WishRecordViewHolder(View view) {
            super(view);
            binding = ItemWishListRecordBinding.bind(view);
        }
    }
}
