/*
 * Builds a display record for one gift-giving event from a LiveGift and its LiveUser, for a reward
 * layout whose base type is RewardItem. The constructor copies the sender details, gift details
 * and counts once, and later changes go through the setters. Two records are equal when their
 * sender ID and gift ID match, so repeated sends of the same gift by the same user compare equal
 * whatever their counts.
 */
package com.lorbevia.mango.data.model;

import com.lorbevia.mango.data.im.payload.live.LiveGift;
import com.lorbevia.mango.data.im.payload.live.LiveUser;
import com.lorbevia.mango.data.im.payload.live.LuckBox;
import com.lorbevia.mango.ui.widget.rewardlayout.model.RewardItem;

import java.util.List;

public class GiftCombo extends RewardItem {

    //送礼人id
    private long userId;
    //送礼人名称
    private String userName;
    //送礼人头像
    private String avatar;
    //送礼人头饰
    private String headwear;
    //礼物id
    private long giftId;
    //礼物名称
    private String giftName;
    //礼物图片
    private String giftImg;
    //礼物数量 = 轮次数量 * 目标座位数（无目标座位时为轮次数量）
    private long giftSendSize = 1L;
    //礼物停留时间
    private long giftStayTime = 3500L;
    //送出的次数
    private int times;
    //礼物跑道样式id
    private int style;
    /**
     * Copied from LiveGift.isAllPosition in the constructor.
     */
    private boolean mAllPosition;
    /**
     * Taken from LiveGift.getRGift and exposed through getrGift.
     */
    private LuckBox rGift;
    private String mNaming;
    private String mNamingHead;
    /**
     * Copied from the sender's LiveUser, not from the gift.
     */
    private Vip.Level mVipLevel;
    //名字颜色
    private List<String> mNameColor;

    /**
     * Needs a LiveGift whose getUser() and getTargetSeatIndexs() are non-null, because both are
     * dereferenced. giftName is not set here and stays null until setGiftName is called.
     */
    public GiftCombo(LiveGift liveGift) {
        LiveUser liveUser = liveGift.getUser();
        userId = liveUser.getUid();
        userName = liveUser.getName();
        avatar = liveUser.getAvatar();
        headwear = liveUser.getHeadwear();
        giftId = liveGift.getGid();
        giftImg = liveGift.getIconUrl();
        long needGiveSize = liveGift.getTargetSeatIndexs().size();
        // For example, a loop count of 5 with 3 target seats gives 15, and with no target seats it
        // gives 5.
        if (needGiveSize > 0) {
            giftSendSize = liveGift.getLoopCount() * needGiveSize;
        } else {
            giftSendSize = liveGift.getLoopCount();
        }
        times = liveGift.getTimes();
        style = liveGift.getStyle();
        rGift = liveGift.getRGift();
        mNaming = liveGift.getNaming();
        mNamingHead = liveGift.getNamingHead();
        mNameColor = liveUser.getNameColor();
        mVipLevel = liveUser.getVipLevel();
        mAllPosition = liveGift.isAllPosition();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // GiftCombo.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GiftCombo combo = (GiftCombo) o;
        // Counts, times, style and names are ignored, and only the sender and gift IDs decide
        // equality.
        return userId == combo.userId && giftId == combo.giftId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getHeadwear() {
        return headwear;
    }

    public List<String> getNameColor() {
        return mNameColor;
    }

    public String getNaming() {
        return mNaming;
    }

    public String getNamingHead() {
        return mNamingHead;
    }

    public int getStyle() {
        return style;
    }

    public long getTheGiftId() {
        return giftId;
    }

    /**
     * Returns the stay time, which is 3500 unless changed through setTheGiftStay.
     */
    @Override
    public long getTheGiftStay() {
        return giftStayTime;
    }

    public long getTheSendGiftSize() {
        return giftSendSize;
    }

    @Override
    public long getTheUserId() {
        return userId;
    }

    public int getTimes() {
        return times;
    }

    public String getUserName() {
        return userName;
    }

    public Vip.Level getVipLevel() {
        return mVipLevel;
    }

    public LuckBox getrGift() {
        return rGift;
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

    public void setNaming(String naming) {
        mNaming = naming;
    }

    public void setNamingHead(String namingHead) {
        mNamingHead = namingHead;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTheGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setTheGiftStay(long giftStayTime) {
        this.giftStayTime = giftStayTime;
    }

    public void setTheSendGiftSize(long giftSendSize) {
        this.giftSendSize = giftSendSize;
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
}
