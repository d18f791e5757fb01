/*
 * Emoticon message sent in a live room. It carries image URLs, an emoticon id and type, a slot
 * position, the sender and a style code, plus two client-side values, mHtml and mCompleted. Gson
 * fills it from the annotated keys, and it crosses Android component boundaries as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same ten fields in the same order.
 */
package com.lorbevia.mango.data.im.payload.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LiveEmoji implements Parcelable {
    /**
     * Named emoticon type codes 1 and 2, for comparison with the value from getEmoticonType.
     */
    public static final int EMOJI_NORMAL = 1;
    public static final int EMOJI_GAME = 2;

    @SerializedName("emoticonId")
    private int mEmoticonId;
    @SerializedName("gifImg")
    private String mGifImg;
    @SerializedName("resultImg")
    private String mResultImg;
    @SerializedName("user")
    private LiveUser mUser;
    @SerializedName("position")
    private int mPosition;
    @SerializedName("emoticonType")
    private int mEmoticonType;
    @SerializedName("coverImg")
    private String mCoverImg;
    @SerializedName("style")
    private int mStyle;
    private String mHtml;
    private boolean mCompleted;

    /**
     * Rebuilds LiveEmoji instances from a Parcel and allocates typed arrays for Android.
     */
    public static final Creator<LiveEmoji> CREATOR = new Creator<LiveEmoji>() {
        @Override
        public LiveEmoji createFromParcel(Parcel in) {
            return new LiveEmoji(in);
        }

        @Override
        public LiveEmoji[] newArray(int size) {
            return new LiveEmoji[size];
        }
    };

    /**
     * The only declared constructor reads a Parcel. Its sequence must match writeToParcel field
     * for field, from the emoticon id through the completed flag.
     */
    protected LiveEmoji(Parcel in) {
        mEmoticonId = in.readInt();
        mGifImg = in.readString();
        mResultImg = in.readString();
        mUser = in.readParcelable(LiveUser.class.getClassLoader());
        mPosition = in.readInt();
        mEmoticonType = in.readInt();
        mCoverImg = in.readString();
        mStyle = in.readInt();
        mHtml = in.readString();
        // The completed flag is stored as a byte, so a nonzero byte reads as true.
        mCompleted = in.readByte() != 0;
    }

    public String getCoverImg() {
        return mCoverImg;
    }

    public int getEmoticonId() {
        return mEmoticonId;
    }

    public int getEmoticonType() {
        return mEmoticonType;
    }

    public String getGifImg() {
        return mGifImg;
    }

    public String getHtml() {
        return mHtml;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getResultImg() {
        return mResultImg;
    }

    public int getStyle() {
        return mStyle;
    }

    public LiveUser getUser() {
        return mUser;
    }

    public boolean isCompleted() {
        return mCompleted;
    }

    public void setCompleted(boolean completed) {
        this.mCompleted = completed;
    }

    public void setCoverImg(String coverImg) {
        this.mCoverImg = coverImg;
    }

    public void setEmoticonId(int emoticonId) {
        this.mEmoticonId = emoticonId;
    }

    public void setEmoticonType(int emoticonType) {
        this.mEmoticonType = emoticonType;
    }

    public void setGifImg(String gifImg) {
        this.mGifImg = gifImg;
    }

    public void setHtml(String html) {
        this.mHtml = html;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setResultImg(String resultImg) {
        this.mResultImg = resultImg;
    }

    public void setStyle(int style) {
        this.mStyle = style;
    }

    public void setUser(LiveUser user) {
        this.mUser = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEmoticonId);
        dest.writeString(mGifImg);
        dest.writeString(mResultImg);
        dest.writeParcelable(mUser, flags);
        dest.writeInt(mPosition);
        dest.writeInt(mEmoticonType);
        dest.writeString(mCoverImg);
        dest.writeInt(mStyle);
        dest.writeString(mHtml);
        dest.writeByte((byte) (mCompleted ? 1 : 0));
    }
}
