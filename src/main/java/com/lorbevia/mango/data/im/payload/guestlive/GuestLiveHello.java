/*
 * Holds a Gson-mapped message made of a source string and a guest user parsed from the "head" JSON
 * object, with four string constants declared beside the source field.
 */
package com.lorbevia.mango.data.im.payload.guestlive;

import com.google.gson.annotations.SerializedName;

public class GuestLiveHello {

    public final static String HOST = "MASTER";
    public final static String ADMIN = "ADMIN";
    public final static String SELF = "SELF";
    public final static String NETWORK_ER = "NETWORK_ER";

    /**
     * Has no SerializedName, so unlike the other fields it is not tied to a fixed JSON key; it is
     * filled through setHtml or by Gson's default field naming.
     */
    private String mHtml;

    @SerializedName("source")
    private String mSource;

    @SerializedName("head")
    private GuestLiveUser mUser;

    public String getHtml() {
        return mHtml;
    }

    public String getSource() {
        return mSource;
    }

    public GuestLiveUser getUser() {
        return mUser;
    }

    public void setHtml(String html) {
        mHtml = html;
    }

    public void setSource(String source) {
        mSource = source;
    }

    public void setUser(GuestLiveUser user) {
        mUser = user;
    }
}
