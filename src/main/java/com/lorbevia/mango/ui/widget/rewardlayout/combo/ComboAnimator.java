package com.lorbevia.mango.ui.widget.rewardlayout.combo;

/**
 * The combo animator of {@code rewardlayout.anim} under the package some room pieces import.
 */
public class ComboAnimator extends com.lorbevia.mango.ui.widget.rewardlayout.anim.ComboAnimator {
}
