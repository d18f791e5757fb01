/*
 * Gson-filled set of theme strings plus an area code, where most JSON keys differ from the field
 * names. Because @SerializedName alone ties each field to its key, renaming a field is harmless,
 * but changing an annotation changes which JSON value lands there.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class Theme {
    /**
     * The key "normalFront" fills mHome, and "normalHome" on the next field fills mMe, so these
     * two are easy to swap by mistake.
     */
    @SerializedName("normalFront")
    private String mHome;
    @SerializedName("normalHome")
    private String mMe;
    @SerializedName("normalChat")
    private String mMsg;
    @SerializedName("normalExplore")
    private String mExplore;
    /**
     * "skinUp" and "skinDown" fill the home header and footer; "personHomePage" below fills
     * mMeHeader.
     */
    @SerializedName("skinUp")
    private String mHomeHeader;
    @SerializedName("skinDown")
    private String mHomeFooter;
    @SerializedName("startLive")
    private String mLive;
    @SerializedName("personHomePage")
    private String mMeHeader;
    /**
     * The one non-string value; it stays zero when the key "area" is missing.
     */
    @SerializedName("area")
    private int mArea;

    public int getArea() {
        return mArea;
    }

    public String getExplore() {
        return mExplore;
    }

    public String getHome() {
        return mHome;
    }

    public String getHomeFooter() {
        return mHomeFooter;
    }

    public String getHomeHeader() {
        return mHomeHeader;
    }

    public String getLive() {
        return mLive;
    }

    public String getMe() {
        return mMe;
    }

    public String getMeHeader() {
        return mMeHeader;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setArea(int area) {
        mArea = area;
    }

    public void setExplore(String explore) {
        mExplore = explore;
    }

    public void setHome(String home) {
        mHome = home;
    }

    public void setHomeFooter(String homeFooter) {
        mHomeFooter = homeFooter;
    }

    public void setHomeHeader(String homeHeader) {
        mHomeHeader = homeHeader;
    }

    public void setLive(String live) {
        mLive = live;
    }

    public void setMe(String me) {
        mMe = me;
    }

    public void setMeHeader(String meHeader) {
        mMeHeader = meHeader;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }
}
