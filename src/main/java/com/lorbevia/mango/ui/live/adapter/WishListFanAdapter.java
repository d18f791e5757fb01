/*
 * Shows the wish list as a fan sees it. Each item_wish_list_fan row shows the gift image, a
 * "name(completed/wanted)" title, a rarity row and a live countdown to the wish's end time. Each
 * bind stops the countdown the recycled holder had, creates a WishListFanCountdown on the main
 * looper, and records it on the holder and in the countdowns list. cancelCountdowns and setNewData
 * stop every recorded countdown; otherwise each one runs until its remaining time is used up.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Wish;
import com.lorbevia.mango.databinding.ItemWishListFanBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.util.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * fan看到的愿望墙列表
 */
public class WishListFanAdapter extends BaseQuickAdapter<Wish, WishListFanAdapter.WishListFanViewHolder> {

    /**
     * The countdown of each bound row is recorded here so that cancelCountdowns() can stop all
     * of them.
     */
    private final List<WishListFanCountdown> countdowns = new ArrayList<>();

    public WishListFanAdapter() {
        super(R.layout.item_wish_list_fan);
    }

    @Override
    protected void convert(@NonNull WishListFanViewHolder helper, Wish item) {
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.bg_little_place_holder);
        builder.error(R.drawable.bg_little_place_holder);
        builder.build().load(item.getGiftUrl(), helper.binding.iconImage);

        // Taps on giftImage go to the host's item-child-click listener with this row's position.
        helper.addOnClickListener(R.id.giftImage);

        helper.binding.titleText.setText(String.format(Locale.ENGLISH, "%s(%d/%d)", item.getGiftName(),
                item.getCompleteNumber(), item.getWishNumber()));

        // A recycled holder still owns the previous item's countdown. Its pending messages are
        // removed and it is dropped from the list, so two handlers never write the same text view.
        if (helper.countdown != null) {
            helper.countdown.removeCallbacksAndMessages(null);
            countdowns.remove(helper.countdown);
        }
        // Clears the previous item's time. A wish that has already ended keeps empty text, since
        // its countdown never writes.
        helper.binding.countText.setText("");
        WishListFanCountdown countdown = new WishListFanCountdown(Looper.getMainLooper(), helper.binding.countText, item.getEndTime());
        // The first tick is queued at once, so the time shows without waiting a second.
        countdown.sendEmptyMessage(0);
        countdowns.add(countdown);
        helper.countdown = countdown;

        BaseQuickAdapter<Integer, RatingAdapter.RatingViewHolder> adapter = new RatingAdapter();
        helper.binding.listView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        adapter.bindToRecyclerView(helper.binding.listView);
        List<Integer> ratingList = new ArrayList<>();
        if (item.getRarity() > 0) {
            for (int i = 0; i < item.getRarity(); i++) {
                ratingList.add(item.getRarity());
            }
            adapter.setNewData(ratingList);
        }
    }

    public void cancelCountdowns() {
        for (WishListFanCountdown countdown : countdowns) {
            countdown.removeCallbacksAndMessages(null);
        }
        countdowns.clear();
    }

    /**
     * Replacing the data stops and forgets every recorded countdown. Rows bound afterwards start
     * fresh ones.
     */
    @Override
    public void setNewData(@Nullable List<Wish> data) {
        super.setNewData(data);
        cancelCountdowns();
    }

    public static class WishListFanViewHolder extends BaseViewHolder {

        private final ItemWishListFanBinding binding;
        private WishListFanCountdown countdown;

        public WishListFanViewHolder(View view) {
            super(view);
            binding = ItemWishListFanBinding.bind(view);
        }
    }

    /**
     * 每秒刷新一次剩余时间的倒计时
     */
    public static class WishListFanCountdown extends Handler {
        /**
         * Held weakly so a pending message does not keep the view alive. If the view is gone,
         * ticks still count down but draw nothing.
         */
        private final WeakReference<AppCompatTextView> viewRef;
        private long remainingMillis;

        public WishListFanCountdown(@NonNull Looper looper, AppCompatTextView view, long endTime) {
            super(looper);
            this.viewRef = new WeakReference<>(view);
            // Remaining time is fixed once from the wall clock; an endTime 90,000 ms ahead gives
            // 90000.
            this.remainingMillis = endTime - System.currentTimeMillis();
        }

        /**
         * Each tick shows the value, subtracts 1000 and reposts after a second. Starting at 2500,
         * it shows 2500, 1500 and 500, then stops at -500. The text keeps the last positive value.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (remainingMillis > 0) {
                AppCompatTextView textView = viewRef.get();
                if (textView != null) {
                    textView.setText(TimeUtils.formatCountdown(remainingMillis));
                }
                remainingMillis -= 1000L;
                sendEmptyMessageDelayed(0, 1000L);
            }
        }
    }
}
