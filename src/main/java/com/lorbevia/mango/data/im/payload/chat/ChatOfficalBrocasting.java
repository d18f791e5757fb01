/*
 * Plain official message, with no image, that Gson fills from JSON and that can also be passed
 * between Android components as a Parcelable. It holds a sender avatar (key "head"), a sender name
 * (key "name"), a "mangoUrl" value, and text under two keys, "text" and "textI18n". Parcel data is
 * read back by position, so writeToParcel and the Parcel constructor must list the five strings in
 * the same order. A new field has to be added to both, at the same place.
 */
package com.lorbevia.mango.data.im.payload.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 普通的官方消息
 */
public class ChatOfficalBrocasting implements Parcelable {

    @SerializedName("head")
    private String mAvatar;
    @SerializedName("name")
    private String mUsername;
    @SerializedName("mangoUrl")
    private String mMangoUrl;
    @SerializedName("text")
    private String mText;
    @SerializedName("textI18n")
    private String mTextI18n;

    /**
     * Public no-argument constructor for building an instance by hand, since the Parcel
     * constructor is protected.
     */
    public ChatOfficalBrocasting() {

    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public String getText() {
        return mText;
    }

    public String getTextI18n() {
        return mTextI18n;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setMangoUrl(String mangoUrl) {
        mMangoUrl = mangoUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTextI18n(String textI18n) {
        mTextI18n = textI18n;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mAvatar);
        dest.writeString(this.mUsername);
        dest.writeString(this.mMangoUrl);
        dest.writeString(this.mText);
        dest.writeString(this.mTextI18n);
    }

    /**
     * Reads avatar, username, mangoUrl, text and textI18n in the order they were written; any null
     * that was written is read back as null.
     */
    protected ChatOfficalBrocasting(Parcel in) {
        this.mAvatar = in.readString();
        this.mUsername = in.readString();
        this.mMangoUrl = in.readString();
        this.mText = in.readString();
        this.mTextI18n = in.readString();
    }

    public static final Creator<ChatOfficalBrocasting> CREATOR =
            new Creator<ChatOfficalBrocasting>() {
        @Override
        public ChatOfficalBrocasting createFromParcel(Parcel source) {
            return new ChatOfficalBrocasting(source);
        }

        @Override
        public ChatOfficalBrocasting[] newArray(int size) {
            return new ChatOfficalBrocasting[size];
        }
    };
}
