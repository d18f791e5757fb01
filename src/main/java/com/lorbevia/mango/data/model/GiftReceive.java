/*
 * Maps one received-gift entry from JSON through Gson: id, name, count, icon url, a naming string,
 * a user head and a list of name colors. Each field has a plain getter and setter with no checks,
 * so a key missing from the JSON leaves null or 0 in place.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A gift a user received, with how many and who gave the most.
 */
public class GiftReceive {

    @SerializedName("id")
    private long mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("count")
    private int mCount;

    @SerializedName("iconUrl")
    private String mIconUrl;

    @SerializedName("naming")
    private String mNaming;

    @SerializedName("userHead")
    private String mUserHead;

    /**
     * Kept as a list of strings exactly as sent. Nothing here parses the entries or limits how
     * many there are, and the list is null when the key is absent.
     */
    @SerializedName("nameColor")
    private List<String> mNameColor;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public String getNaming() {
        return mNaming;
    }

    public void setNaming(String naming) {
        mNaming = naming;
    }

    public String getUserHead() {
        return mUserHead;
    }

    public void setUserHead(String userHead) {
        mUserHead = userHead;
    }

    public List<String> getNameColor() {
        return mNameColor;
    }

    public void setNameColor(List<String> nameColor) {
        mNameColor = nameColor;
    }
}
