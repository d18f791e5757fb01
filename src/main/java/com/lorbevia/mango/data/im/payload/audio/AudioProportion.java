/*
 * Pairs an HTML string with a long proportion. Neither field has @SerializedName, so Gson maps
 * them from the keys mHtml and mProportion.
 */
package com.lorbevia.mango.data.im.payload.audio;

public class AudioProportion {
    private String mHtml;
    private long mProportion;

    public String getHtml() {
        return mHtml;
    }
    public long getProportion() {
        return mProportion;
    }

    public void setHtml(String html) {
        this.mHtml = html;
    }
    public void setProportion(long proportion) {
        this.mProportion = proportion;
    }

}
