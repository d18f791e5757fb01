/*
 * Sticky note body holding its id, an optional text and its x and y position.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 便利贴参数
 */
public class StickyParam {

    @SerializedName("stickyNoteId")
    private long mStickyNoteId;
    @SerializedName("text")
    private String mText;
    @SerializedName("x")
    private float mX;
    @SerializedName("y")
    private float mY;

    public StickyParam(long stickyNoteId, String text, float x, float y) {
        this.mStickyNoteId = stickyNoteId;
        this.mText = text;
        this.mX = x;
        this.mY = y;
    }

    /**
     * Position-only form: text stays null and, with Gson's default settings, is omitted, so only
     * the id, x and y are sent.
     */
    public StickyParam(long stickyNoteId, float x, float y) {
        this.mStickyNoteId = stickyNoteId;
        this.mX = x;
        this.mY = y;
    }
}
