/*
 * Carries the editable profile fields of a user as a Gson-mapped request body, filled either one
 * field at a time through the setters or mostly at once through the six-argument constructor. Each
 * getter returns its field as it was stored. Every field is a reference type, so any field left
 * unset stays null and, with Gson's default settings, is left out of the JSON.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 修改用户信息参数
 */
public class ModifyUserInfoParam {

    @SerializedName("bio")
    private String mBio;
    /**
     * Boxed Long rather than long, so an unset birthday stays null instead of becoming 0.
     */
    @SerializedName("birthday")
    private Long mBirthday;
    @SerializedName("country")
    private String mCountry;
    @SerializedName("head")
    private String mAvatar;
    @SerializedName("gender")
    private String mGender;
    @SerializedName("name")
    private String mUsername;

    @SerializedName("photoList")
    private List<String> mCovers;

    public String getAvatar() {
        return mAvatar;
    }

    public String getBio() {
        return mBio;
    }

    /**
     * Unboxes the stored Long, so it needs a birthday already set by setBirthday or by the
     * six-argument constructor.
     */
    public long getBirthday() {
        return mBirthday;
    }

    public String getCountry() {
        return mCountry;
    }

    public List<String> getCovers() {
        return mCovers;
    }

    public String getGender() {
        return mGender;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setBio(String bio) {
        mBio = bio;
    }

    public void setBirthday(long birthday) {
        mBirthday = birthday;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setCovers(List<String> images) {
        mCovers = images;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public ModifyUserInfoParam() {
    }

    /**
     * Sets every field except gender, which stays null unless setGender is called afterwards.
     */
    public ModifyUserInfoParam(String bio, long birthday, String country, String avatar, String username, List<String> covers) {
        this.mBio = bio;
        this.mBirthday = birthday;
        this.mCountry = country;
        this.mAvatar = avatar;
        this.mUsername = username;
        this.mCovers = covers;
    }
}
