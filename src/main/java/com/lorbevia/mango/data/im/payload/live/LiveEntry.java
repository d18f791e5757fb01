/*
 * Chat payload that extends LiveChat with fan display data: a colour string from fansColor, a
 * highlight code and a flag for showing the fan badge.
 */
package com.lorbevia.mango.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

public class LiveEntry extends LiveChat {
    @SerializedName("fansColor")
    private String mFansColor;
    /**
     * Raw int code from the highlight key, not interpreted anywhere in this class.
     */
    @SerializedName("highlight")
    private int mHighlight;
    @SerializedName("showFans")
    private boolean mShowFans;

    public String getFansColor() {
        return mFansColor;
    }

    public int getHighlight() {
        return mHighlight;
    }

    public boolean isShowFans() {
        return mShowFans;
    }

    public void setFansColor(String fansColor) {
        this.mFansColor = fansColor;
    }

    public void setHighlight(int highlight) {
        this.mHighlight = highlight;
    }

    public void setShowFans(boolean showFans) {
        this.mShowFans = showFans;
    }
}
