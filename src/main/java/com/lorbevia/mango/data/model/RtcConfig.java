package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The RTC room a user joins: the engine's app id, the channel, its token and the user's account.
 */
public class RtcConfig {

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
