package com.lorbevia.mango.ui.widget.rewardlayout.anim;

import android.content.Context;
import android.view.animation.Animation;

/**
 * The in animation of a combo lane, under the name the live room uses.
 */
public final class RewardAnimations {

    private RewardAnimations() {}

    public static Animation createAnimation(Context context) {
        return ComboAnimator.create(context);
    }
}
