package com.lorbevia.mango.ui.widget.rewardlayout.anim;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * The animations of a combo lane: the lane sliding in, the lane fading out, and (per instance)
 * the count text popping each time it is bound to a new value.
 */
public class ComboAnimator {

    /**
     * The lane slides in from its start edge.
     */
    public static Animation create(Context context) {
        TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        in.setDuration(300L);
        return in;
    }

    /**
     * The lane moves up and fades out.
     */
    public static AnimationSet createOutAnimation(Context context) {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation up = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        set.addAnimation(up);
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(400L);
        return set;
    }

    /**
     * Pops the text: it grows past its size and settles back.
     */
    public void bind(TextView view) {
        view.clearAnimation();
        ScaleAnimation pop = new ScaleAnimation(1.6f, 1f, 1.6f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pop.setDuration(300L);
        pop.setInterpolator(new OvershootInterpolator());
        view.startAnimation(pop);
    }

    public void attachView(TextView view) {
        bind(view);
    }
}
