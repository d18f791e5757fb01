/*
 * Holds one live-room notification that Gson parses from JSON keys such as "uid", "popUrl" and
 * "isTop". It also has three fields with no serialized key (anchor, priority, times-500 flag),
 * which callers fill in through setters, and a timestamp taken when the object is built. The
 * Comparable order lets a sorted collection or priority queue put the highest mPriority first.
 * Among notifications that both have priority 0, it puts the one created earliest first.
 */
package com.lorbevia.mango.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveNotification implements Comparable<LiveNotification> {
    @SerializedName("uid")
    private long mUid;
    @SerializedName("headbox")
    private String mHeadWear;
    @SerializedName("avatar")
    private String mAvatar;
    @SerializedName("popUrl")
    private String mPopUrl;
    @SerializedName("position")
    private int mPosition;
    @SerializedName("sourceUuid")
    private long mSourceUuid;
    @SerializedName("iconUrl")
    private String mIconUrl;
    @SerializedName("luck")
    private int mLuck;
    @SerializedName("hostAvatar")
    private String mHostAvatar;
    @SerializedName("action")
    private String mAction;
    @SerializedName("backgroundUrl")
    private String mBgUrl;
    @SerializedName("mangoUrl")
    private String mMangoUrl;
    @SerializedName("html")
    private String mHtml;
    @SerializedName("level")
    private int mLevel;
    @SerializedName("isTop")
    private boolean mIsTop;

    private boolean mAnchor;
    private int mPriority;
    private boolean mTimes500;

    /**
     * Gson uses the implicit no-argument constructor, so this initializer also runs for parsed
     * objects and records the local construction time in milliseconds. compareTo reads it only
     * when both priorities are 0.
     */
    private long mTime = System.currentTimeMillis();

    public String getAction() {
        return mAction;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getBgUrl() {
        return mBgUrl;
    }

    public String getHeadWear() {
        return mHeadWear;
    }

    public String getHostAvatar() {
        return mHostAvatar;
    }

    public String getHtml() {
        return mHtml;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public int getLevel() {
        return mLevel;
    }

    public int getLuck() {
        return mLuck;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public String getPopUrl() {
        return mPopUrl;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getPriority() {
        return mPriority;
    }

    public long getSourceUuid() {
        return mSourceUuid;
    }

    public long getTime() {
        return mTime;
    }

    public long getUid() {
        return mUid;
    }

    public boolean isAnchor() {
        return mAnchor;
    }

    public boolean isTimes500() {
        return mTimes500;
    }

    public boolean isTop() {
        return mIsTop;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public void setAnchor(boolean anchor) {
        mAnchor = anchor;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setBgUrl(String bgUrl) {
        mBgUrl = bgUrl;
    }

    public void setHeadWear(String headWear) {
        mHeadWear = headWear;
    }

    public void setHostAvatar(String hostAvatar) {
        mHostAvatar = hostAvatar;
    }

    public void setHtml(String html) {
        mHtml = html;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public void setLuck(int luck) {
        mLuck = luck;
    }

    public void setMangoUrl(String mangoUrl) {
        mMangoUrl = mangoUrl;
    }

    public void setPopUrl(String popUrl) {
        mPopUrl = popUrl;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public void setSourceUuid(long sourceUuid) {
        mSourceUuid = sourceUuid;
    }

    public void setTimes500(boolean times500) {
        mTimes500 = times500;
    }

    public void setTop(boolean top) {
        mIsTop = top;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    /**
     * Higher priority first; without priority, older notifications first.
     */
    @Override
    public int compareTo(LiveNotification o) {
        // Example: this priority 5 and other priority 3 give 3 - 5 = -2, so this sorts first. If
        // only one side is 0, say this 0 and other 2, the result is 2 and the other goes first.
        // With both at 0 and times 1000 and 1200, the result is -200, so the older one comes
        // first; the long difference is cast to int.
        int priority = o.getPriority();
        if (mPriority == 0 && priority == 0) {
            return (int) (mTime - o.getTime());
        }
        return priority - mPriority;
    }
}
