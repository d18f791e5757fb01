package com.lorbevia.mango.ui.widget.rewardlayout.anim;

import android.content.Context;
import android.view.animation.AnimationSet;

/**
 * The out animation of a combo lane, under the name the audio room uses.
 */
public final class ComboAnimatorFactory {

    private ComboAnimatorFactory() {}

    public static AnimationSet createOutAnimation(Context context) {
        return ComboAnimator.createOutAnimation(context);
    }
}
