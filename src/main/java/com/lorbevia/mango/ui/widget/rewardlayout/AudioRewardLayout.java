/*
 * Plugs into the lane logic of RewardLayout by overriding its hooks: three lanes, its own item
 * layout, and binding through a ComboAnimator instead of the base ComboCallback. Because
 * hasAdapter checks only this adapter, gifts are shown once setGiftAdapter(ComboAnimator) is
 * called, even if the base callback is never set.
 */
package com.lorbevia.mango.ui.widget.rewardlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.annotation.NonNull;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.widget.rewardlayout.model.RewardItem;

/**
 * The party room's gift combo lanes: three lanes, bound through a {@link ComboAnimator}.
 */
public class AudioRewardLayout<T extends RewardItem> extends RewardLayout<T> {

    public interface ComboAnimator<T extends RewardItem> {
        AnimationSet createOutAnimation();

        View onInit(@NonNull View layout, @NonNull T combo);

        void onAdd(@NonNull View layout, @NonNull T combo, int position);

        View onUpdate(@NonNull View layout, @NonNull T last, @NonNull T combo, int position);
    }

    private ComboAnimator<T> adapter;

    public AudioRewardLayout(Context context) {
        super(context);
    }

    public AudioRewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overloads the base setGiftAdapter by parameter type. The ComboCallback version still sets
     * the base field, which the hooks in this class do not use.
     */
    public void setGiftAdapter(ComboAnimator<T> adapter) {
        this.adapter = adapter;
    }

    public void addCombo(T combo) {
        addGift(combo);
    }

    @Override
    protected int getMaxLanes() {
        return 3;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_audio_reward;
    }

    @Override
    protected boolean hasAdapter() {
        return adapter != null;
    }

    @Override
    protected View bindNew(View view, T item, int position) {
        // onInit may return a different view, which then replaces the inflated one in the layout.
        // onAdd gets whichever view is kept.
        View bound = adapter.onInit(view, item);
        adapter.onAdd(bound, item, position);
        return bound;
    }

    @Override
    protected void bindMerge(View view, T shown, T item, int position) {
        // The view returned by onUpdate is ignored, and the lane keeps its current view.
        adapter.onUpdate(view, shown, item, position);
    }

    @Override
    protected Animation createOutAnimation() {
        return adapter.createOutAnimation();
    }

    @Override
    public void release() {
        // The base release clears the lanes and waiting gifts first. Dropping the adapter
        // afterwards makes later addCombo calls return at once.
        super.release();
        adapter = null;
    }
}
