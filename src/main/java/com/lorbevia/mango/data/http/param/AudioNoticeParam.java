/*
 * Mutable request body holding one notify string. setNotify replaces the text that Gson later
 * writes under notify.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class AudioNoticeParam {

    @SerializedName("notify")
    private String mNotify;

    public AudioNoticeParam(String notify) {
        mNotify = notify;
    }

    public String getNotify() {
        return mNotify;
    }

    public void setNotify(String notify) {
        mNotify = notify;
    }
}
