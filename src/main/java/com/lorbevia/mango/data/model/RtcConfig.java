/*
 * Carries the settings for joining a real-time channel, read by Gson from JSON and passed between
 * components as a Parcelable. Besides the app id, token, channel, username and numeric uid, it
 * also holds a room game url and cover. writeToParcel and the protected constructor must keep the
 * same seven-field order: app id, token, channel, username, uid, game url, game cover.
 */
package com.lorbevia.mango.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The RTC room a user joins: the engine's app id, the channel, its token and the user's account.
 */
public class RtcConfig implements Parcelable {

    public RtcConfig() {
    }

    /**
     * Reads in the exact order writeToParcel writes. Swapping two string reads would put, say, the
     * token into the channel field without any error, since both are strings.
     */
    protected RtcConfig(Parcel in) {
        mAppId = in.readString();
        mToken = in.readString();
        mChannel = in.readString();
        mUsername = in.readString();
        // The uid is the only numeric value, and it sits between the username and the two game
        // strings. Its read and its write must stay at this same position.
        mUid = in.readLong();
        mRoomGameUrl = in.readString();
        mRoomGameCover = in.readString();
    }

    public static final Creator<RtcConfig> CREATOR = new Creator<RtcConfig>() {
        @Override
        public RtcConfig createFromParcel(Parcel in) {
            return new RtcConfig(in);
        }

        @Override
        public RtcConfig[] newArray(int size) {
            return new RtcConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAppId);
        dest.writeString(mToken);
        dest.writeString(mChannel);
        dest.writeString(mUsername);
        dest.writeLong(mUid);
        dest.writeString(mRoomGameUrl);
        dest.writeString(mRoomGameCover);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("appId")
    private String mAppId;

    @SerializedName("token")
    private String mToken;

    @SerializedName("channel")
    private String mChannel;

    @SerializedName("username")
    private String mUsername;

    @SerializedName("uid")
    private long mUid;

    @SerializedName("roomGameUrl")
    private String mRoomGameUrl;

    @SerializedName("roomGameCover")
    private String mRoomGameCover;

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getChannel() {
        return mChannel;
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public long getUid() {
        return mUid;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public String getRoomGameUrl() {
        return mRoomGameUrl;
    }

    public void setRoomGameUrl(String roomGameUrl) {
        mRoomGameUrl = roomGameUrl;
    }

    public String getRoomGameCover() {
        return mRoomGameCover;
    }

    public void setRoomGameCover(String roomGameCover) {
        mRoomGameCover = roomGameCover;
    }
}
