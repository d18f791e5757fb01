/*
 * Medal grant carried in chat: a medal name and an icon URL, filled by Gson from JSON and also
 * passable between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same order, name and then url.
 */
package com.lorbevia.mango.data.im.payload.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 聊天消息附带勋章名字，勋章icon
 */
public class ChatMedalGrant implements Parcelable {

    @SerializedName("name")
    private String mName;
    @SerializedName("url")
    private String mUrl;

    public String getName() {
        return mName;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
        dest.writeString(this.mUrl);
    }

    /**
     * This is the only constructor and it is protected, so classes outside the package obtain
     * instances through CREATOR or through JSON parsing.
     */
    protected ChatMedalGrant(Parcel in) {
        this.mName = in.readString();
        this.mUrl = in.readString();
    }

    public static final Creator<ChatMedalGrant> CREATOR = new Creator<ChatMedalGrant>() {
        @Override
        public ChatMedalGrant createFromParcel(Parcel source) {
            return new ChatMedalGrant(source);
        }

        @Override
        public ChatMedalGrant[] newArray(int size) {
            return new ChatMedalGrant[size];
        }
    };
}
