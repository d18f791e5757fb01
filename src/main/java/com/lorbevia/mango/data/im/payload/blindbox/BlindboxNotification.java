/*
 * Gson-mapped blind-box notification holding an HTML fragment, an icon URL and a "mangoUrl" value.
 * Each private field is bound to its JSON key by @SerializedName, so the key string, not the field
 * name, must match the server.
 */
package com.lorbevia.mango.data.im.payload.blindbox;

import com.google.gson.annotations.SerializedName;

/**
 * 盲盒通知
 */
public class BlindboxNotification {
    @SerializedName("html")
    private String mHtml;
    @SerializedName("iconUrl")
    private String mIconUrl;
    @SerializedName("mangoUrl")
    private String mMangoUrl;

    public String getHtml() {
        return mHtml;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public void setHtml(String html) {
        mHtml = html;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setMangoUrl(String mangoUrl) {
        mMangoUrl = mangoUrl;
    }

}
