/*
 * Gson-mapped block notification holding a name and a long "sourceUuid"; it only stores values.
 */
package com.lorbevia.mango.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

/**
 * 拉黑通知
 */
public class BlackNotification {
    @SerializedName("name")
    private String mName;
    @SerializedName("sourceUuid")
    private long mSourceUuid;

    public String getName() {
        return mName;
    }

    public long getSourceUuid() {
        return mSourceUuid;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * The int argument widens to long when it is assigned.
     */
    public void setSourceUuid(int sourceUuid) {
        mSourceUuid = sourceUuid;
    }
}
