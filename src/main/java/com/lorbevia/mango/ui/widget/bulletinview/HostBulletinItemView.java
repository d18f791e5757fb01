/*
 * Host broadcast row that shows an icon chosen by bulletin type and a title that is either a live
 * elapsed-time counter or a fixed string. For timed bulletins a handler on the main looper
 * rewrites the title once a second with the time since the bulletin's start; binding a normal
 * bulletin or calling stopTimer cancels that handler. Only one timer is kept per row, and it is
 * replaced on each timed bind.
 */
package com.lorbevia.mango.ui.widget.bulletinview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.HostBulletin;
import com.lorbevia.mango.databinding.ItemHostBulletinBinding;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;
import com.lorbevia.mango.util.TimeUtils;

import java.lang.ref.WeakReference;

/**
 * <b>HostBulletinItemView</b> 主播消息广播条目控件.
 */
public class HostBulletinItemView extends LinearLayoutCompat {

    /**
     * Weakly holds the title view and ticks every 1000 ms, each tick writing the current time
     * minus startTime through TimeUtils.formatDuration.
     */
    public static class ElapsedTimeHandler extends Handler {

        private final WeakReference<FuturaBoldTextView> viewRef;
        private final long startTime;

        public ElapsedTimeHandler(Looper looper, FuturaBoldTextView view, long startTime) {
            super(looper);
            this.viewRef = new WeakReference<>(view);
            this.startTime = startTime;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // A start time of zero or less shows nothing and ends the chain, as does a collected
            // view; each successful tick schedules the next one.
            if (startTime > 0) {
                final FuturaBoldTextView elapsedTime = viewRef.get();
                if (elapsedTime != null) {
                    elapsedTime.setText(TimeUtils.formatDuration(System.currentTimeMillis() - startTime));
                    sendEmptyMessageDelayed(0, 1000L);
                }
            }
        }
    }

    private ItemHostBulletinBinding binding;
    private ElapsedTimeHandler timer;
    private Context context;

    public HostBulletinItemView(Context context) {
        this(context, null);
    }

    public HostBulletinItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HostBulletinItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        binding = ItemHostBulletinBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bind(HostBulletin bulletin) {
        // The normal type gets the star icon and every other type the cup icon; getType must be
        // non-null because equals is called on it.
        binding.icon.setImageResource(
                bulletin.getType().equals("host_bulletin_normal") ?
                        R.drawable.ic_star_eight_points_mag : R.drawable.ic_pk_cup_mag);
        if (bulletin.getType().equals("host_bulletin_time")) {
            // The previous timer's pending ticks are removed first, so two handlers never write to
            // the same title.
            if (timer != null) {
                timer.removeCallbacksAndMessages(null);
            }
            timer = new ElapsedTimeHandler(Looper.getMainLooper(),
                    binding.titleText, bulletin.getTime());
            // The first tick is sent with no delay so the elapsed time shows right away.
            timer.sendEmptyMessage(0);
        } else if (bulletin.getType().equals("host_bulletin_normal")){
            stopTimer();
            binding.titleText.setText(context.getString(R.string.live_i_m_listening_to_u));
        }
    }

    /**
     * Safe to call repeatedly; after the first call timer is null and later calls do nothing.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.removeCallbacksAndMessages(null);
            timer = null;
        }
    }
}
