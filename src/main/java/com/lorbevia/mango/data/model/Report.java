/*
 * Maps a report reason from JSON through Gson: a numeric id, the message text, an i18n key string
 * and a selected flag. The flag is an ordinary serialized field, read from and written to JSON
 * like the rest, and setSelected simply overwrites it.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A report reason the server lists, with its i18n key.
 */
public class Report {

    @SerializedName("id")
    private long mId;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("messageI18n")
    private String mMessageI18n;

    @SerializedName("selected")
    private boolean mSelected;

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getMessageI18n() {
        return mMessageI18n;
    }

    public void setMessageI18n(String messageI18n) {
        mMessageI18n = messageI18n;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
