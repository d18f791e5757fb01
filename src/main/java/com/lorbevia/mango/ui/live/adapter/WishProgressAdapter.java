/*
 * Lists wishes in progress in item_wish_list_progress rows. Each row has the gift image, a
 * "name(completed/wanted)" title, award beans, a cancel button, a countdown to the end time, a
 * nested contributor list and a rarity row. Each bind stops the countdown held by the recycled
 * holder and starts a WishProgressCountdown on the main looper, recording it on the holder and in
 * the countdowns list. This lets cancelCountdowns stop them all and setNewData clear them before
 * new data binds. Tapping a contributor posts a "live_dialog_profile" NamedEvent with that user's
 * uuid on the default EventBus, for whichever subscriber handles it.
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
import com.lorbevia.mango.data.model.ContributionUser;
import com.lorbevia.mango.data.model.Wish;
import com.lorbevia.mango.databinding.ItemWishListProgressBinding;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.util.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 愿望墙进度列表
 */
public class WishProgressAdapter extends BaseQuickAdapter<Wish, WishProgressAdapter.WishProgressViewHolder> {

    /**
     * The countdown of each bound row is recorded here so that cancelCountdowns() can stop all
     * of them.
     */
    private final List<WishProgressCountdown> countdowns = new ArrayList<>();

    public WishProgressAdapter() {
        super(R.layout.item_wish_list_progress);
    }

    @Override
    protected void convert(@NonNull WishProgressViewHolder helper, Wish item) {
        ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
        builder.placeholder(R.drawable.bg_little_place_holder);
        builder.error(R.drawable.bg_little_place_holder);
        builder.build().load(item.getGiftUrl(), helper.binding.iconImage);

        // cancelButton taps reach the host's item-child-click listener along with the row
        // position.
        helper.addOnClickListener(R.id.cancelButton);

        helper.binding.titleText.setText(String.format(Locale.ENGLISH, "%s(%d/%d)", item.getGiftName(),
                item.getCompleteNumber(), item.getWishNumber()));
        // Award beans are printed as a plain decimal number.
        helper.binding.boldText.setText(String.valueOf(item.getAwardBeans()));

        // The holder may carry the countdown of the item it showed before. That countdown is
        // stopped and unlisted first, otherwise both would keep writing footerText.
        if (helper.countdown != null) {
            helper.countdown.removeCallbacksAndMessages(null);
            countdowns.remove(helper.countdown);
        }
        // Blanks the footer so stale time never shows. An expired wish stays blank, because a
        // countdown with no time left writes nothing.
        helper.binding.footerText.setText("");
        WishProgressCountdown countdown = new WishProgressCountdown(Looper.getMainLooper(), helper.binding.footerText, item.getEndTime());
        // Queues the first tick immediately, so the footer fills before the first one-second
        // delay.
        countdown.sendEmptyMessage(0);
        countdowns.add(countdown);
        helper.countdown = countdown;

        // A new contributor adapter is built per bind, so each row's nested list reflects only the
        // current item.
        BaseQuickAdapter<ContributionUser, WishContributionAdapter.WishContributionViewHolder> adapter = new WishContributionAdapter();
        helper.binding.firstRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        adapter.bindToRecyclerView(helper.binding.firstRecyclerView);
        // The user is looked up by position in the nested adapter's data at tap time, and only its
        // uuid travels in the event.
        adapter.setOnItemClickListener((adapterIn, view, position) -> {
            ContributionUser user = (ContributionUser) adapterIn.getData().get(position);
            EventBus.getDefault().post(new NamedEvent("live_dialog_profile", user.getUuid()));
        });

        // A null or empty contributor list both take the else branch. setNewData is then skipped
        // and layout_empty is shown as the nested list's empty view.
        if (item.getAssisUsers() != null && !item.getAssisUsers().isEmpty()) {
            adapter.setNewData(item.getAssisUsers());
        } else {
            adapter.setEmptyView(R.layout.layout_empty, helper.binding.firstRecyclerView);
        }

        BaseQuickAdapter<Integer, RatingAdapter.RatingViewHolder> ratingAdapter = new RatingAdapter();
        helper.binding.secondRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        ratingAdapter.bindToRecyclerView(helper.binding.secondRecyclerView);
        List<Integer> ratingList = new ArrayList<>();
        // The list repeats the rarity value rarity times; rarity 4 gives [4, 4, 4, 4]. For zero or
        // less, nothing is set.
        if (item.getRarity() > 0) {
            for (int i = 0; i < item.getRarity(); i++) {
                ratingList.add(item.getRarity());
            }
            ratingAdapter.setNewData(ratingList);
        }
    }

    public void cancelCountdowns() {
        for (WishProgressCountdown countdown : countdowns) {
            countdown.removeCallbacksAndMessages(null);
        }
        countdowns.clear();
    }

    /**
     * Countdowns are cancelled before super replaces the data, so only countdowns from the old
     * rows are cleared.
     */
    @Override
    public void setNewData(@Nullable List<Wish> data) {
        cancelCountdowns();
        super.setNewData(data);
    }

    public static class WishProgressViewHolder extends BaseViewHolder {

        private final ItemWishListProgressBinding binding;
        private WishProgressCountdown countdown;

        public WishProgressViewHolder(View view) {
            super(view);
            binding = ItemWishListProgressBinding.bind(view);
        }
    }

    /**
     * 每秒刷新一次剩余时间的倒计时
     */
    public static class WishProgressCountdown extends Handler {
        private final WeakReference<AppCompatTextView> viewRef;
        private long remainingMillis;

        /**
         * The remaining time is taken once from the wall clock. An end time 5,000 ms away starts
         * at 5000.
         */
        public WishProgressCountdown(@NonNull Looper looper, AppCompatTextView view, long endTime) {
            super(looper);
            this.viewRef = new WeakReference<>(view);
            this.remainingMillis = endTime - System.currentTimeMillis();
        }

        /**
         * A tick runs only while time remains: it writes the value, takes off 1000 and posts the
         * next tick a second later. From 1800 it writes 1800 and 800, then stops at -200 without
         * writing.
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
