/*
 * Carries the result of a login call as parsed by Gson: a session token and a register token, user
 * name and avatar, a cancellation key, check-in data, app configuration, messaging settings, the
 * full user record and two numbers, day and time. Every accessor reads or replaces one field with
 * no checks, so any key missing from the JSON leaves its field null or zero.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class LoginData {

    @SerializedName("avatar")
    private String mAvatar;
    @SerializedName("cancellationKey")
    private String mCancellationKey;
    @SerializedName("checkData")
    private Checkin mCheckin;
    @SerializedName("confData")
    private AppConfs mConfData;
    @SerializedName("day")
    private int mDay;
    /**
     * The JSON key fullUser binds to a nested UserFull object, separate from the plain name and
     * avatar strings.
     */
    @SerializedName("fullUser")
    private UserFull mFullUser;
    @SerializedName("messaging")
    private IMSettings mIMSettings;
    @SerializedName("registerToken")
    private String mRegisterToken;
    /**
     * The key time is parsed into a long and day into an int; nothing here converts or validates
     * either value.
     */
    @SerializedName("time")
    private long mTime;
    @SerializedName("token")
    private String mToken;
    @SerializedName("name")
    private String mUserName;

    public String getAvatar() {
        return mAvatar;
    }

    public String getCancellationKey() {
        return mCancellationKey;
    }

    public Checkin getCheckin() {
        return mCheckin;
    }

    public AppConfs getConfData() {
        return mConfData;
    }

    public int getDay() {
        return mDay;
    }

    public UserFull getFullUser() {
        return mFullUser;
    }

    public IMSettings getIMSettings() {
        return mIMSettings;
    }

    public String getRegisterToken() {
        return mRegisterToken;
    }

    public long getTime() {
        return mTime;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setCancellationKey(String cancellationKey) {
        mCancellationKey = cancellationKey;
    }

    public void setCheckin(Checkin checkin) {
        mCheckin = checkin;
    }

    public void setConfData(AppConfs confData) {
        mConfData = confData;
    }

    public void setDay(int day) {
        mDay = day;
    }

    public void setFullUser(UserFull fullUser) {
        mFullUser = fullUser;
    }

    /**
     * The parameter is named like the IMSettings type; inside the method the bare name refers to
     * the parameter, which is what gets stored.
     */
    public void setIMSettings(IMSettings IMSettings) {
        mIMSettings = IMSettings;
    }

    public void setRegisterToken(String registerToken) {
        mRegisterToken = registerToken;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }
}
