/*
 * Lucky-gift chat message that extends LiveChat with a gift id, a count, a diamond amount, an icon
 * URL, a link and a luck value. toLiveNotification copies the sender from the inherited user. It
 * then builds one line of HTML from the sender's name, two localized strings, the diamond amount
 * and the gift icon. It requires getUser() and that user's name to be non-null.
 */
package com.lorbevia.mango.data.im.payload.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;

public class LiveLuckGift extends LiveChat {
    @SerializedName("count")
    private int mCount;
    @SerializedName("diamond")
    private long mDiamond;
    @SerializedName("gid")
    private long mGid;
    @SerializedName("iconUrl")
    private String mIconUrl;
    @SerializedName("mangoUrl")
    private String mMangoUrl;
    @SerializedName("luck")
    private int mTimes;

    public int getCount() {
        return mCount;
    }

    public long getDiamond() {
        return mDiamond;
    }

    public long getGid() {
        return mGid;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public int getTimes() {
        return mTimes;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    public void setDiamond(long diamond) {
        this.mDiamond = diamond;
    }

    public void setGid(long gid) {
        this.mGid = gid;
    }

    public void setIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public void setMangoUrl(String mangoUrl) {
        this.mMangoUrl = mangoUrl;
    }

    public void setTimes(int times) {
        this.mTimes = times;
    }

    public LiveNotification toLiveNotification() {
        LiveUser liveUser = getUser();
        LiveNotification notification = new LiveNotification();
        notification.setUid(liveUser.getUid());
        // The times-500 flag is set on every notification regardless of mTimes, which goes in
        // separately through setLuck.
        notification.setTimes500(true);
        notification.setLuck(mTimes);
        notification.setAvatar(liveUser.getAvatar());
        notification.setMangoUrl(mMangoUrl);
        notification.setHeadWear(liveUser.getHeadwear());
        StringBuilder builder = new StringBuilder();
        String name = liveUser.getName();
        // Names longer than 12 chars are cut. A 15-char name keeps its first 12 plus "...", 15
        // chars in all, and a 12-char name stays whole.
        if (name.length() > 12) {
            name = name.substring(0, 12) + "...";
        }
        // The segments are a white name, the white bless string, the yellow diamond amount, the
        // white diamond label, the icon image and a white "!". Each one except the icon is
        // followed by &nbsp;, and only the name and the icon URL are HTML-escaped.
        builder.append("<font color='#FFFFFF'>")
                .append(TextUtils.htmlEncode(name))
                .append("</font>")
                .append("&nbsp;")
                .append("<font color='#FFFFFF'>")
                .append(MangoApplication.getInstance().getString(R.string.bless))
                .append("</font>")
                .append("&nbsp;")
                .append("<font color='#FFF84C'>")
                .append(String.valueOf(mDiamond))
                .append("</font>")
                .append("&nbsp;")
                .append("<font color='#FFFFFF'>")
                .append(MangoApplication.getInstance().getString(R.string.diamond))
                .append("</font>")
                .append("&nbsp;")
                .append("<img src='")
                .append(mIconUrl == null ? null : TextUtils.htmlEncode(mIconUrl))
                .append("'/>")
                .append("<font color='#FFFFFF'>")
                .append("!")
                .append("</font>")
                .append("&nbsp;");
        notification.setHtml(builder.toString());
        return notification;
    }
}
