/*
 * Holds a ready HTML string for a notice. Nothing here formats or escapes it.
 */
package com.lorbevia.mango.data.im.payload.audio;

public class AudioNotify {
    private String mHtml;

    public String getHtml() {
        return mHtml;
    }

    public void setHtml(String html) {
        this.mHtml = html;
    }
}
