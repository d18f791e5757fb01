/*
 * Keeps a list of lanes, each a child view with its item and its own expiry runnable, plus a queue
 * of gifts waiting for a free lane. addGift first tries to merge into an equal lane that is not
 * leaving, then opens a lane if under the limit, and otherwise queues the gift. Each show or merge
 * restarts that lane's timer. When a timer fires, the lane is marked leaving, plays the out
 * animation and is then removed, which pulls waiting gifts in. Subclasses change the lane limit,
 * item layout and binding through the protected hooks.
 */
package com.lorbevia.mango.ui.widget.rewardlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.rewardlayout.model.RewardItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The gift combo lanes of a room. Each gift takes a lane; a gift equal to one already shown
 * merges into that lane and restarts its stay; when every lane is busy gifts wait in order. A lane
 * whose stay ends plays the out animation and frees itself for the next waiting gift.
 */
public class RewardLayout<T extends RewardItem> extends LinearLayout {

    public interface ComboCallback<T extends RewardItem> {
        AnimationSet getOutAnimation();

        View onInit(View v, T item);

        void onUpdate(View v, T item, int times);

        View onMerge(View v, T shown, T item, int position);
    }

    private final class Lane {
        final View view;
        T item;
        /**
         * Set when the stay ends. A leaving lane takes no merges, so an equal gift arriving during
         * the out animation gets a new lane or waits.
         */
        boolean leaving;
        /**
         * Each lane keeps one Runnable instance, so removeCallbacks can find and cancel exactly
         * its pending expiry.
         */
        final Runnable expire = () -> expire(this);

        Lane(View view, T item) {
            this.view = view;
            this.item = item;
        }
    }

    /**
     * Bound to the main looper, so expiries and the lane changes they cause run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Lane> lanes = new ArrayList<>();
    private final LinkedList<T> waiting = new LinkedList<>();
    private ComboCallback<T> callback;
    private boolean paused;

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGiftAdapter(ComboCallback<T> callback) {
        this.callback = callback;
    }

    protected int getMaxLanes() {
        return 2;
    }

    protected int getItemLayout() {
        return R.layout.item_reward;
    }

    protected View bindNew(View view, T item, int position) {
        View bound = callback.onInit(view, item);
        callback.onUpdate(bound, item, position);
        return bound;
    }

    protected void bindMerge(View view, T shown, T item, int position) {
        callback.onMerge(view, shown, item, position);
    }

    protected Animation createOutAnimation() {
        return callback.getOutAnimation();
    }

    protected boolean hasAdapter() {
        return callback != null;
    }

    public void addGift(T item) {
        if (!hasAdapter() || item == null) return;
        for (int i = 0; i < lanes.size(); i++) {
            Lane lane = lanes.get(i);
            // Matching uses RewardItem's equals. The position passed on is the lane's index.
            if (!lane.leaving && lane.item.equals(item)) {
                bindMerge(lane.view, lane.item, item, i);
                // A merge restarts the full stay of that lane.
                schedule(lane);
                return;
            }
        }
        if (lanes.size() < getMaxLanes()) {
            show(item);
        } else {
            waiting.add(item);
        }
    }

    private void show(T item) {
        int position = lanes.size();
        // Inflated with this layout as parent only for the layout params, then added at the end,
        // below the existing lanes.
        View view = LayoutInflater.from(getContext()).inflate(getItemLayout(), this, false);
        addView(view);
        View bound = bindNew(view, item, position);
        // If the binder returned another view, that view takes the inflated view's place at the
        // same index.
        if (bound != view && bound != null) {
            removeView(view);
            addView(bound, position);
            view = bound;
        }
        Lane lane = new Lane(view, item);
        lanes.add(lane);
        schedule(lane);
    }

    private void schedule(Lane lane) {
        handler.removeCallbacks(lane.expire);
        // postDelayed reads the stay in milliseconds. While paused, no timer is posted, and
        // resumeAnimations later posts a full new stay.
        if (!paused) handler.postDelayed(lane.expire, lane.item.getTheGiftStay());
    }

    private void expire(Lane lane) {
        // Ignores an expiry for a lane that is already gone, for example after clearRewards.
        if (!lanes.contains(lane)) return;
        lane.leaving = true;
        Animation out = createOutAnimation();
        // Without an out animation, the lane is removed at once.
        if (out == null) {
            removeLane(lane);
            return;
        }
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted, so the view is not taken out of the hierarchy inside its own
                // animation callback.
                post(() -> removeLane(lane));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        lane.view.startAnimation(out);
    }

    /**
     * After freeing a lane, waiting gifts go through addGift until the lanes are full again.
     * Example with a limit of 2, one lane left and A, B, C waiting: A equals the remaining lane
     * and merges, B opens the second lane, and C keeps waiting because the loop stops when the
     * lanes are full.
     */
    private void removeLane(Lane lane) {
        // remove returns false for a lane already gone, so removing twice does no harm.
        if (!lanes.remove(lane)) return;
        lane.view.clearAnimation();
        removeView(lane.view);
        while (!waiting.isEmpty() && lanes.size() < getMaxLanes()) addGift(waiting.poll());
    }

    public void pauseAnimations() {
        paused = true;
        // Only pending expiries are cancelled. An out animation that is already running still ends
        // and removes its lane.
        for (Lane lane : lanes) handler.removeCallbacks(lane.expire);
    }

    public void resumeAnimations() {
        paused = false;
        // Each lane gets a full stay again, not the time it had left.
        for (Lane lane : lanes) schedule(lane);
    }

    public void clearRewards() {
        // Drops every pending expiry on this layout's own handler. After this, an out animation's
        // posted removal finds its lane gone and does nothing.
        handler.removeCallbacksAndMessages(null);
        waiting.clear();
        for (Lane lane : lanes) lane.view.clearAnimation();
        lanes.clear();
        removeAllViews();
    }

    public void release() {
        clearRewards();
        // With the callback gone, hasAdapter returns false in this class, and addGift ignores new
        // gifts.
        callback = null;
    }
}
