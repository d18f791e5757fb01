package com.lorbevia.mango.ui.widget.rewardlayout.model;

/**
 * One entry of a gift combo lane: who sent it and how long it stays on screen without a new
 * send. Two items that are equal() merge into one lane.
 */
public abstract class RewardItem {

    public abstract long getTheUserId();

    public abstract long getTheGiftStay();
}
