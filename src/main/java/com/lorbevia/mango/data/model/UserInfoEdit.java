/*
 * Collects editable profile values in a plain holder with no JSON keys and no parcel code; every
 * setter stores its argument as given and every getter returns it unchanged.
 */
package com.lorbevia.mango.data.model;

import java.util.List;

public class UserInfoEdit {

    private String mAvatar;
    private String mBio;
    /**
     * This is a boxed Long, so a birthday can stay null as unset; unboxing a null into a long
     * throws NullPointerException.
     */
    private Long mBirthday;
    private String mCountry;
    private List<String> mCovers;
    private String mGender;
    private String mUsername;

    public String getAvatar() {
        return mAvatar;
    }

    public String getBio() {
        return mBio;
    }

    public Long getBirthday() {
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

    public void setBirthday(Long birthday) {
        mBirthday = birthday;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getCovers.
     */
    public void setCovers(List<String> covers) {
        mCovers = covers;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setUsername(String username) {
        mUsername = username;
    }
}
