/*
 * Holds one web entry parsed from JSON: an image URL, a title, a mangoUrl string, a new flag and
 * two string selectors. It is not Parcelable, and its setters store values as given.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class WebOption {

    /**
     * SHOW_ALL and ALL share the text "all", so an equals test against either one matches the same
     * value.
     */
    public static final String SHOW_USER = "user";
    public static final String SHOW_HOST = "host";
    public static final String SHOW_ADMIN = "admin";
    public static final String SHOW_ALL = "all";

    public static final String LIVE = "live";
    public static final String PARTY = "party";
    public static final String ALL = "all";

    @SerializedName("showUser")
    private String mShowUser;
    @SerializedName("isNew")
    private boolean mIsNew;
    /**
     * ptype and showUser arrive as free text; nothing here limits them to the constant values
     * above.
     */
    @SerializedName("ptype")
    private String mPtype;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("mangoUrl")
    private String mangoUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMangoUrl() {
        return mangoUrl;
    }

    public String getPtype() {
        return mPtype;
    }

    public String getShowUser() {
        return mShowUser;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNew() {
        return mIsNew;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMangoUrl(String mangoUrl) {
        this.mangoUrl = mangoUrl;
    }

    public void setNew(boolean aNew) {
        mIsNew = aNew;
    }

    public void setPtype(String ptype) {
        mPtype = ptype;
    }

    public void setShowUser(String showUser) {
        mShowUser = showUser;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
