/*
 * Maps an audio room's notice text and two integer settings from JSON through Gson. mode and
 * autoInvite are stored as plain ints with no check, so any value the server sends is kept as is,
 * not only the ones named above.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An audio room's notice and its seat settings (mode 0 = free to join, autoInvite 1 = on).
 */
public class RoomInfo {

    @SerializedName("notify")
    private String mNotify;

    @SerializedName("mode")
    private int mMode;

    @SerializedName("autoInvite")
    private int mAutoInvite;

    public String getNotify() {
        return mNotify;
    }

    public void setNotify(String notify) {
        mNotify = notify;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public int getAutoInvite() {
        return mAutoInvite;
    }

    public void setAutoInvite(int autoInvite) {
        mAutoInvite = autoInvite;
    }
}
