/*
 * Builds one entry for the reward layout from an incoming AudioGift, copying the sender's details
 * from its LiveUser and the gift's fields in a single pass in the constructor. The count for the
 * combo is derived there from the loop count and the number of target seats, and most fields can
 * later be replaced through setters. Two entries are equal when the sender id, tUuid and gift id
 * all match, so comparisons treat repeats of the same gift from the same sender as one entry.
 */
package com.lorbevia.mango.data.model;

import com.lorbevia.mango.data.im.payload.audio.AudioGift;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.live.LuckBox;
import com.lorbevia.mango.ui.widget.rewardlayout.model.RewardItem;

import java.util.List;

public class AudioGiftCombo extends RewardItem {
    /**
     * The constructor does not set giftName, so it stays null until setGiftName is called.
     */
    private String giftName;
    private String giftImg;
    private String userName;
    private String avatar;
    private String headwear;

    private String receiver;//礼物接收者
    private long userId;
    private long giftId;
    /**
     * Defaults to 3500 and is returned by getTheGiftStay; the constructor leaves it alone and only
     * setTheGiftStay changes it.
     */
    private long giftStayTime = 3500;//礼物停留时间
    private long giftSendSize = 1L;//被叠加礼物的个数
    private int times;
    private int style;
    private LuckBox rGift;
    private long tUuid;
    private Vip.Level mVipLevel;
    private List<String> mNameColor;
    private boolean mAllPosition;

    public AudioGiftCombo(AudioGift gift) {
        // gift.getUser() must not return null, since its fields are read at once with no check.
        LiveUser liveUser = gift.getUser();
        userId = liveUser.getUid();
        userName = liveUser.getName();
        avatar = liveUser.getAvatar();
        headwear = liveUser.getHeadwear();
        giftId = gift.getGid();
        giftImg = gift.getIconUrl();
        // getTargetSeatIndexs() must not return null, because size() is called on it directly.
        long targetSize = gift.getTargetSeatIndexs().size();
        // With seats, the total is the loop count times the seat count: a loop count of 3 on 2
        // seats gives 6. With no seats, the loop count alone is used, giving 3.
        if (targetSize > 0) {
            giftSendSize = gift.getLoopCount() * targetSize;
        } else {
            giftSendSize = gift.getLoopCount();
        }
        times = gift.getTimes();
        style = gift.getStyle();
        rGift = gift.getRGift();
        receiver = gift.getReceiver();
        tUuid = gift.getTuuid();
        mAllPosition = gift.isAllPosition();
        mNameColor = liveUser.getNameColor();
        mVipLevel = liveUser.getVipLevel();
    }

    @Override
    public long getTheUserId() {
        return userId;
    }

    public long getTheGiftId() {
        return giftId;
    }

    public long getTheSendGiftSize() {
        return giftSendSize;
    }

    @Override
    public long getTheGiftStay() {
        return giftStayTime;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHeadwear() {
        return headwear;
    }

    public int getTimes() {
        return times;
    }

    public String getReceiver() {
        return receiver;
    }

    public int getStyle() {
        return style;
    }

    public LuckBox getrGift() {
        return rGift;
    }

    public long gettUuid() {
        return tUuid;
    }

    public List<String> getNameColor() {
        return mNameColor;
    }

    public Vip.Level getVipLevel() {
        return mVipLevel;
    }

    public boolean isAllPosition() {
        return mAllPosition;
    }

    public void setAllPosition(boolean allPosition) {
        mAllPosition = allPosition;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setHeadwear(String headwear) {
        this.headwear = headwear;
    }

    public void setNameColor(List<String> nameColor) {
        mNameColor = nameColor;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTheGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setTheGiftStay(long giftStay) {
        giftStayTime = giftStay;
    }

    public void setTheSendGiftSize(long giftSize) {
        giftSendSize = giftSize;
    }

    public void setTheUserId(long userId) {
        this.userId = userId;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVipLevel(Vip.Level vipLevel) {
        mVipLevel = vipLevel;
    }

    public void setrGift(LuckBox rGift) {
        this.rGift = rGift;
    }

    public void settUuid(long tUuid) {
        this.tUuid = tUuid;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once. A null or a different runtime class, including
        // a subclass, returns false.
        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            AudioGiftCombo other = (AudioGiftCombo) obj;
            // Only these three ids decide equality; name, image, send size and stay time are
            // ignored. Two combos with different send sizes therefore still compare equal.
            return userId == other.getTheUserId()
                    && tUuid == other.tUuid
                    && giftId == other.giftId;
        }
    }
}
