/*
 * Shows a list of Rank entries one at a time in a view switcher, moving to the next entry every
 * ten seconds while two or more are held. Two item views sit in the switcher. Each step binds the
 * next entry into the hidden item and then calls showNext, so the two items take turns. The list,
 * currentIndex and the running flag are shared by the public methods and a handler on the main
 * looper, which schedules the next step only while running stays true. A click on either item
 * reports the entry at currentIndex to the registered listener.
 */
package com.lorbevia.mango.ui.widget.bulletinview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.data.model.Rank;
import com.lorbevia.mango.databinding.BulletinRankViewBinding;
import com.lorbevia.mango.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link com.lorbevia.mango.data.model.Rank} bulletin view.
 */
public class RankBulletinView extends FrameLayout {

    private BulletinRankViewBinding binding;
    private RankBulletinItemView firstItem;
    private RankBulletinItemView secondItem;
    private Handler rotateHandler;
    private OnRankClickListener rankClickListener;
    private List<Rank> bulletins;
    /**
     * True while rotation is on; the handler checks it before each step and before scheduling the
     * next.
     */
    private boolean running;
    /**
     * Position in bulletins of the entry last brought into view; starts at 0 and is wrapped by the
     * handler.
     */
    private int currentIndex;

    public RankBulletinView(@NonNull Context context) {
        this(context, null);
    }

    public RankBulletinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankBulletinView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initBulletins();
    }

    private OnClickListener getOnClickListener() {
        // Both items get the same behaviour; the clicked view plays no part, because the entry is
        // chosen by currentIndex alone.
        return v -> onItemClicked(v);
    }

    private void initBulletins() {
        this.bulletins = new ArrayList<>();
    }

    private void initViews(@NonNull Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = BulletinRankViewBinding.inflate(inflater, this, true);
        this.firstItem = new RankBulletinItemView(context);
        this.secondItem = new RankBulletinItemView(context);
        this.firstItem.setOnClickListener(getOnClickListener());
        this.secondItem.setOnClickListener(getOnClickListener());
        this.binding.viewSwitcher.addView(firstItem);
        this.binding.viewSwitcher.addView(secondItem);
    }

    private void onItemClicked(View view) {
        if (rankClickListener != null) {
            // The index is not reset when the list is replaced, so it can point past the end; in
            // that case the click is ignored.
            if (bulletins.size() > currentIndex) {
                Rank rank = bulletins.get(currentIndex);
                rankClickListener.onRankClick(rank);
            }
        }
    }

    /**
     * Start rotate
     */
    private void startRotation() {
        running = true;
        if (firstItem != null) firstItem.setItemEnabled(true);
        if (secondItem != null) secondItem.setItemEnabled(true);
        if (rotateHandler == null) {
            // The handler is created once and kept; stopRotation, clear and cancelRotation only
            // remove its pending messages.
            rotateHandler = new RankRotateHandler(Looper.getMainLooper());
        }

        // The first step comes ten seconds after the start, so the entry bound in addBulletins
        // stays in view for one full period.
        rotateHandler.sendEmptyMessageDelayed(0, 10000);
    }

    public List<Rank> getBulletins() {
        return bulletins;
    }

    /**
     * Stop rotate.
     */
    public void stopRotation() {
        // Also disables both items, which cancelRotation and clear leave as they are.
        running = false;
        if (firstItem != null) firstItem.setItemEnabled(false);
        if (secondItem != null) secondItem.setItemEnabled(false);
        if (rotateHandler != null) {
            // A null token removes every pending callback and message on this handler, so no
            // further step runs.
            rotateHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Clear all bulletin.
     */
    public void clear() {
        running = false;
        bulletins.clear();
        // With the index back at 0, the next added list starts from its first entry; the items
        // keep whatever they last showed.
        currentIndex = 0;
        if (rotateHandler != null) {
            rotateHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Add bulletins.
     */
    public void addBulletins(List<Rank> bulletins) {
        // Null or empty input is logged and ignored, and the rotation state stays unchanged.
        if (bulletins == null || bulletins.isEmpty()) {
            Logger.logError("RankBulletinView", "bulletins can not be null or empty.");
            return;
        }

        // The first new entry is bound at once only when the list was empty, into whichever item
        // the switcher shows; later additions wait for their turn.
        if (this.bulletins.isEmpty()) {
            this.bulletins.addAll(bulletins);
            if (binding.viewSwitcher.getCurrentView() == secondItem) {
                secondItem.bind(bulletins.get(0));
            } else {
                firstItem.bind(bulletins.get(0));
            }
        } else {
            this.bulletins.addAll(bulletins);
        }

        // Rotation starts once two entries are held: adding one entry and then one more starts it
        // on the second call, while a single entry stays still.
        if (this.bulletins.size() > 1 && !running) {
            startRotation();
        }
    }

    /**
     * 设置轮播数据
     *
     * @param bulletins rank bulletin
     */
    public void setBulletins(List<Rank> bulletins) {
        // Swaps in the given list itself: nothing is rebound, rotation is neither started nor
        // stopped, and later add or clear calls work on that same list.
        this.bulletins = bulletins;
    }

    /**
     * Cancel rotation.
     */
    public void cancelRotation() {
        // Keeps the list, the index and the enabled state of the items, and only halts the
        // stepping.
        running = false;
        if (rotateHandler != null) {
            rotateHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 仅有一条时停止轮播并重新绑定当前显示项
     */
    public void refreshCurrent() {
        // Acts only when exactly one entry is held: rotation is halted and that entry is bound
        // again into the visible item. With zero or several entries, nothing happens.
        if (bulletins.size() == 1) {
            if(running){
                cancelRotation();
            }
            if (binding != null) {
                View currentView = binding.viewSwitcher.getCurrentView();
                if (currentView == firstItem) {
                    firstItem.bind(bulletins.get(0));
                } else {
                    secondItem.bind(bulletins.get(0));
                }
            }
        }
    }

    public void setOnRankClickListener(OnRankClickListener rankClickListener) {
        this.rankClickListener = rankClickListener;
    }

    public interface OnRankClickListener {
        void onRankClick(Rank rank);
    }

    @SuppressLint("HandlerLeak")
    private class RankRotateHandler extends Handler {

        public RankRotateHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // A step does nothing once rotation is off, and it schedules no new one.
            if (!running) {
                return;
            }
            // next.
            currentIndex++;
            // Wraps around: with three entries the index runs 1, 2, 0, 1.
            if (currentIndex >= bulletins.size()) {
                currentIndex = 0;
            }

            // If the list has been emptied, nothing is bound and nothing is scheduled, so rotation
            // ends here.
            if (!bulletins.isEmpty()) {
                Rank rank = bulletins.get(currentIndex);
                if (binding != null) {
                    View view = binding.viewSwitcher.getCurrentView();
                    // The entry is bound into the hidden item so that showNext reveals it; binding
                    // the visible one would change it before the switch.
                    if (view == firstItem) {
                        if (binding != null && running) {
                            secondItem.bind(rank);
                        }
                    } else {
                        if (binding != null && running) {
                            firstItem.bind(rank);
                        }
                    }
                }

                if (running && binding != null) {
                    binding.viewSwitcher.showNext();
                }
                if (running && rotateHandler != null) {
                    // Scheduling the next step from inside the handler keeps the ten-second cycle
                    // going until running is cleared.
                    rotateHandler.sendEmptyMessageDelayed(0, 10000);
                }
            }
        }
    }
}
