/*
 * Base chat payload for the live room. It extends LiveText with a sender, a style code and
 * render-side state: HTML text and two translation flags. LiveAction, LiveEntry, LiveGift and
 * LiveLuckGift build on it, and LiveLuckGift reads its user when building a notification.
 */
package com.lorbevia.mango.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveChat extends LiveText {
    private String mHtml;
    private boolean mShowTranslate;
    @SerializedName("style")
    private int mStyle;
    private boolean mTranslate;
    @SerializedName("user")
    private LiveUser mUser;

    public String getHtml() {
        return mHtml;
    }

    public int getStyle() {
        return mStyle;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public boolean isShowTranslate() {
        return mShowTranslate;
    }

    public boolean isTranslate() {
        return mTranslate;
    }

    public void setHtml(String html) {
        this.mHtml = html;
    }

    public void setShowTranslate(boolean showTranslate) {
        this.mShowTranslate = showTranslate;
    }

    public void setStyle(int style) {
        this.mStyle = style;
    }

    public void setTranslate(boolean translate) {
        this.mTranslate = translate;
    }

    public void setUser(LiveUser user) {
        this.mUser = user;
    }
}
