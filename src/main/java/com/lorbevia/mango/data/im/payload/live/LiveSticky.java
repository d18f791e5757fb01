/*
 * Describes one sticker note on a live view: an id, an action string, an image URL, float x and y,
 * text and the sending platform. Gson maps these from JSON, and the class is carried between
 * Android components as a Parcelable.
 */
package com.lorbevia.mango.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveSticky implements Parcelable {
    /**
     * A platform value that callers can compare with getPlatform(); nothing in this class reads
     * it.
     */
    public static final String IOS = "iOS";

    @SerializedName("stickyNoteId")
    private int mStickyNoteId;
    @SerializedName("action")
    private String mAction;
    @SerializedName("imgUrl")
    private String mImgUrl;
    @SerializedName("x")
    private float mX;
    @SerializedName("y")
    private float mY;
    @SerializedName("text")
    private String mText;
    @SerializedName("platform")
    private String mPlatform;

    public LiveSticky() { }

    public String getAction() {
        return mAction;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getPlatform() {
        return mPlatform;
    }

    public int getStickyNoteId() {
        return mStickyNoteId;
    }

    public String getText() {
        return mText;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public void setImgUrl(String mImgUrl) {
        this.mImgUrl = mImgUrl;
    }

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public void setStickyNoteId(int stickyNoteId) {
        mStickyNoteId = stickyNoteId;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setX(float x) {
        mX = x;
    }

    public void setY(float y) {
        mY = y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (image URL first, then id, action, x, y, text, platform) differs from the
     * field declaration order. The Parcel constructor mirrors it exactly, so any new field must go
     * in the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mImgUrl);
        dest.writeInt(this.mStickyNoteId);
        dest.writeString(this.mAction);
        dest.writeFloat(this.mX);
        dest.writeFloat(this.mY);
        dest.writeString(this.mText);
        dest.writeString(this.mPlatform);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. A string written as null comes
     * back null, while the id and the floats are primitives and cannot be null.
     */
    protected LiveSticky(Parcel in) {
        this.mImgUrl = in.readString();
        this.mStickyNoteId = in.readInt();
        this.mAction = in.readString();
        this.mX = in.readFloat();
        this.mY = in.readFloat();
        this.mText = in.readString();
        this.mPlatform = in.readString();
    }

    public static final Parcelable.Creator<LiveSticky> CREATOR = new Parcelable.Creator<LiveSticky>() {
        @Override
        public LiveSticky createFromParcel(Parcel source) {
            return new LiveSticky(source);
        }

        @Override
        public LiveSticky[] newArray(int size) {
            return new LiveSticky[size];
        }
    };
}
