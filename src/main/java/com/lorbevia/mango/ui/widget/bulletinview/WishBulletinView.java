/*
 * Rotates a list of LiveWish entries through two WishBulletinItemView children of a switcher,
 * stepping every three seconds once two or more wishes are held. Each step moves currentIndex
 * forward with wraparound, binds the next wish into the hidden item and shows it. A handler on the
 * main looper drives the steps and schedules the next one while running is true. cancelRotation
 * and stopRotation discard the handler, so the next start creates a new one. setNewData updates
 * wishes by gid from a map, and refreshCurrent then binds again when only one remains.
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

import com.lorbevia.mango.data.im.payload.live.LiveWish;
import com.lorbevia.mango.databinding.BulletinWishViewBinding;
import com.lorbevia.mango.util.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Wish bulletin view
 */
public class WishBulletinView extends FrameLayout {

    private BulletinWishViewBinding binding;
    private WishBulletinItemView firstItem;
    private WishBulletinItemView secondItem;
    private Handler rotateHandler;
    private List<LiveWish> wishes;
    private boolean running;
    /**
     * Position in wishes of the wish last brought into view; cancelRotation resets it to 0.
     */
    private int currentIndex;

    public WishBulletinView(@NonNull Context context) {
        this(context, null);
    }

    public WishBulletinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WishBulletinView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initBulletins();
    }

    private void initBulletins() {
        this.wishes = new ArrayList<>();
    }

    private void initViews(@NonNull Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = BulletinWishViewBinding.inflate(inflater, this, true);
        this.firstItem = new WishBulletinItemView(context);
        this.secondItem = new WishBulletinItemView(context);
        this.binding.switcher.addView(firstItem);
        this.binding.switcher.addView(secondItem);
    }

    /**
     * 设置下一个成员
     */
    private void advance() {
        currentIndex++;
        // Wraps around: with two wishes, the index runs 1, 0, 1.
        if (currentIndex >= wishes.size()) {
            currentIndex = 0;
        }

        // An empty list makes the step do nothing.
        if (!wishes.isEmpty()) {
            LiveWish liveWish = wishes.get(currentIndex);
            if (binding != null) {
                View view = binding.switcher.getCurrentView();
                // The wish is bound into the hidden item so that showNext reveals it.
                if (view == firstItem) {
                    if (binding != null && running) {
                        secondItem.bindWish(liveWish);
                    }
                } else {
                    if (binding != null && running) {
                        firstItem.bindWish(liveWish);
                    }
                }
            }

            if (running) {
                if (binding != null) {
                    binding.switcher.showNext();
                }
            }
        }
    }

    /**
     * Start rotate
     */
    private void startRotation() {
        running = true;
        if (firstItem != null) firstItem.setActive(true);
        if (secondItem != null) secondItem.setActive(true);
        if (rotateHandler == null) {
            rotateHandler = new WishRotateHandler(Looper.getMainLooper());
        }
        // The first step comes three seconds after the start.
        rotateHandler.sendEmptyMessageDelayed(0, 3000);
    }


    /**
     * Clear all bulletin.
     */
    public void clear() {
        // Empties the list and cancels any rotation in progress.
        wishes.clear();
        cancelRotation();
    }

    /**
     * Stop rotate.
     */
    public void stopRotation() {
        running = false;
        // Deactivating the items makes their bindWish return at once, so any add or refresh made
        // until startRotation runs again leaves the display as it is.
        if (firstItem != null) firstItem.setActive(false);
        if (secondItem != null) secondItem.setActive(false);
        if (rotateHandler != null) {
            rotateHandler.removeCallbacksAndMessages(null);
            // With the handler dropped, startRotation builds a new one.
            rotateHandler = null;
        }
    }

    /**
     * Add bulletin.
     */
    public void addWish(LiveWish wish) {
        // A null wish is logged and ignored.
        if (wish == null) {
            Logger.logError("WishBulletinView", "Bulletin can not be null.");
            return;
        }

        // A wish is bound at once only when it is the first one held; later wishes wait for the
        // rotation to reach them.
        if (wishes.isEmpty()) {
            wishes.add(wish);
            if (binding != null) {
                View view = binding.switcher.getCurrentView();
                if (view == firstItem) {
                    firstItem.bindWish(wish);
                } else {
                    secondItem.bindWish(wish);
                }
            }
        } else {
            wishes.add(wish);
        }

        // Rotation starts when the second wish arrives; a single wish stays still.
        if (wishes.size() > 1 && !running) {
            startRotation();
        }
    }

    /**
     * Add bulletins.
     */
    public void addWishes(List<LiveWish> wishes) {
        // Null or empty input is logged and ignored.
        if (wishes == null || wishes.isEmpty()) {
            Logger.logError("WishBulletinView", "bulletins can not be null or empty.");
            return;
        }

        if (this.wishes.isEmpty()) {
            this.wishes.addAll(wishes);
            if (binding != null) {
                View view = binding.switcher.getCurrentView();
                if (view == firstItem) {
                    firstItem.bindWish(wishes.get(0));
                } else {
                    secondItem.bindWish(wishes.get(0));
                }
            }
        } else {
            this.wishes.addAll(wishes);
        }

        if (this.wishes.size() > 1 && !running) {
            startRotation();
        }
    }


    /**
     * Cancel rotation.
     */
    public void cancelRotation() {
        // Unlike stopRotation, this leaves the items active, so they still accept binds.
        currentIndex = 0;
        running = false;
        if (rotateHandler != null) {
            rotateHandler.removeCallbacksAndMessages(null);
            rotateHandler = null;
        }
    }

    /**
     * 仅有一条时停止轮播并重新绑定当前显示项
     */
    public void refreshCurrent() {
        // Acts only when exactly one wish is held: rotation is halted and that wish is bound again
        // into the visible item.
        if (wishes.size() == 1) {
            if(running){
                cancelRotation();
            }
            if (binding != null) {
                View view = binding.switcher.getCurrentView();
                if (view == firstItem) {
                    firstItem.bindWish(wishes.get(0));
                } else {
                    secondItem.bindWish(wishes.get(0));
                }
            }
        }
    }

    public void setData(LiveWish liveWish){
        for (LiveWish item : wishes){
            if(item.getGid() < liveWish.getGid()){
            }
        }
        // refreshCurrent changes the display only when exactly one wish is held.
        refreshCurrent();
    }

    /**
     * Matches the wishes by gid: each held wish whose gid is a key in the map is replaced by the
     * map's value, and the rest are removed. Keys not already in the list are not added. For
     * example, gids [1, 2, 3] with map keys {1, 3} become the map's entries for 1 and 3.
     */
    public void setNewData(LinkedHashMap<Long,LiveWish> liveWishMap){
        for(int i =0;i<wishes.size();i++){
            LiveWish liveWish = wishes.get(i);
            if(liveWishMap.containsKey(liveWish.getGid())){
                wishes.set(i, liveWishMap.get(liveWish.getGid()));
            }else {
                wishes.remove(liveWish);
                // the next element has shifted into index i
                i--;
            }
        }
        // currentIndex is left unchanged; if removals put it past the end, the next step wraps it
        // to 0.
        refreshCurrent();
    }

    @SuppressLint("HandlerLeak")
    private class WishRotateHandler extends Handler {

        public WishRotateHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {

            // An emptied list ends the cycle, because no new message is scheduled.
            if (wishes.isEmpty()) {
                return;
            }

            if (running) {
                advance();
            }

            // The next step is scheduled only while rotation is on and the handler has not been
            // discarded.
            if (running && rotateHandler != null) {
                rotateHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    }
}
