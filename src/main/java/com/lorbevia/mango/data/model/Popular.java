/*
 * A Gson model for a popular entry whose JSON keys are the same as its field names: an id, a name,
 * the owning user's name and id, an int invalid marker and a music URL, each with a getter and a
 * setter.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class Popular {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("userName")
    private String userName;

    @SerializedName("userId")
    private long userId;

    /**
     * This is an int rather than a boolean, so a JSON true or false here would make Gson fail to
     * parse the object, while any integer value is kept as it is.
     */
    @SerializedName("invalid")
    private int invalid;

    /**
     * The URL is stored as received, and no format check happens here.
     */
    @SerializedName("musicUrl")
    private String musicUrl;

    public long getId() {
        return id;
    }

    public int getInvalid() {
        return invalid;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getName() {
        return name;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
