/*
 * Rotates host bulletins through a ViewSwitcher holding two HostBulletinItemView rows, flipping
 * every 10 seconds. addBulletins binds the first entry when the list was empty and starts rotation
 * once there are at least two. Each tick of the inner handler advances the index with wrap-around,
 * binds that bulletin to the hidden row and shows it. stop ends the chain, discards the handler
 * and stops the elapsed-time timers in both rows.
 */
package com.lorbevia.mango.ui.widget.bulletinview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.data.model.HostBulletin;
import com.lorbevia.mango.databinding.BulletinHostCenterBinding;
import com.lorbevia.mango.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>HostBulletinView</b> 主播消息广播控件.
 */
public class HostBulletinView extends FrameLayout {

    /**
     * Inner (non-static) handler reading this view's list, index, running flag and item rows
     * directly.
     */
    private class RotateHandler extends Handler {

        public RotateHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // A tick that arrives after running was cleared does nothing and does not reschedule.
            if (!running) {
                return;
            }

            index++;
            // Wraps past the end, including when the list was shortened through setBulletins: with
            // 2 entries, index 4 goes to 5 and then to 0.
            if (index >= bulletins.size()) {
                index = 0;
            }
            if (!bulletins.isEmpty()) {
                final HostBulletin bulletin = bulletins.get(index);

                if (binding != null) {
                    if (binding.viewSwitcher.getCurrentView() == firstItem) {
                        if (binding != null) {
                            secondItem.bind(bulletin);
                        }
                    } else {
                        if (binding != null) {
                            firstItem.bind(bulletin);
                        }
                    }
                }
                if (binding != null) {
                    binding.viewSwitcher.showNext();
                }
                if (rotator != null) {
                    rotator.sendEmptyMessageDelayed(0, 10 * 1000L);
                }
            } else {
                // An empty list ends the chain; addBulletins can start it again later.
                running = false;
            }
        }
    }

    private Handler rotator;
    private BulletinHostCenterBinding binding;
    private HostBulletinItemView firstItem;
    private HostBulletinItemView secondItem;

    private List<HostBulletin> bulletins;

    /**
     * True while a rotation chain is wanted; it gates both startRotation calls from addBulletins
     * and each tick.
     */
    private boolean running;
    private int index;

    public HostBulletinView(@NonNull Context context) {
        this(context, null);
    }

    public HostBulletinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public HostBulletinView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initBulletins();
    }

    private void initBulletins() {
        bulletins = new ArrayList<>();
    }

    private void initViews(@NonNull Context context) {
        binding = BulletinHostCenterBinding.inflate(
                LayoutInflater.from(context), this, true);

        firstItem = new HostBulletinItemView(context);
        secondItem = new HostBulletinItemView(context);
        binding.viewSwitcher.addView(firstItem);
        binding.viewSwitcher.addView(secondItem);
    }

    /**
     * The handler is created lazily on the main looper, so rotation can restart after stop() has
     * discarded it; the first flip comes after the full 10-second delay.
     */
    private void startRotation() {
        running = true;
        if (rotator == null) {
            rotator = new RotateHandler(Looper.getMainLooper());
        }
        rotator.sendEmptyMessageDelayed(0, 10 * 1000L);
    }

    /**
     * Returns the live list, not a copy, so changes by the caller affect the rotation.
     */
    public List<HostBulletin> getBulletins() {
        return bulletins;
    }

    public void addBulletins(List<HostBulletin> bulletins) {
        if (bulletins == null || bulletins.isEmpty()) {
            Logger.logError("HostBulletinView", "bulletins can not be null or empty.");
            return;
        }
        // Unlike BulletinView, entries are not filtered; the first is bound at once only when the
        // list was empty.
        if (this.bulletins.isEmpty()) {
            this.bulletins.addAll(bulletins);
            firstItem.bind(bulletins.get(0));
        } else {
            this.bulletins.addAll(bulletins);
        }
        if (this.bulletins.size() > 1 && !running) {
            startRotation();
        }
    }

    /**
     * Removes every pending message, then stops both rows' timers so no elapsed-time updates
     * continue after the view stops.
     */
    public void stop() {
        running = false;
        if (rotator != null) {
            rotator.removeCallbacksAndMessages(null);
            rotator = null;
        }
        firstItem.stopTimer();
        secondItem.stopTimer();
    }

    /**
     * Replaces the list reference without rebinding or resetting the index; the list must be
     * non-null for addBulletins and the rotator to use it.
     */
    public void setBulletins(List<HostBulletin> bulletins) {
        this.bulletins = bulletins;
    }
}
