/*
 * Gson fills this from the JSON keys named on each field, including two nested objects, UserBase
 * and Live, that it parses with their own field mappings. A nested object is null when its key is
 * missing, so callers must check it before use. The ints default to 0 and the booleans to false.
 * No field is derived from another.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The chat partner's state for the chat screen: relation, limits and translation.
 */
public class SimpleUserInfo {

    @SerializedName("userBase")
    private UserBase mUserBase;

    @SerializedName("live")
    private Live mLive;

    /**
     * An int, not a boolean. This class gives no meaning to its values, and a missing key gives 0.
     */
    @SerializedName("black")
    private int mBlack;

    /**
     * An int stored as received, with no range check; 0 when the key is missing.
     */
    @SerializedName("chatLimit")
    private int mChatLimit;

    /**
     * Primitive, so a missing key reads as false.
     */
    @SerializedName("chatUnLock")
    private boolean mChatUnLock;

    @SerializedName("translate")
    private boolean mTranslate;

    @SerializedName("report")
    private boolean mReport;

    /**
     * The raw int from the JSON, compared nowhere in this class; 0 when the key is missing.
     */
    @SerializedName("chatRelationStatus")
    private int mChatRelationStatus;

    public UserBase getUserBase() {
        return mUserBase;
    }

    public void setUserBase(UserBase userBase) {
        mUserBase = userBase;
    }

    public Live getLive() {
        return mLive;
    }

    public void setLive(Live live) {
        mLive = live;
    }

    public int getBlack() {
        return mBlack;
    }

    public void setBlack(int black) {
        mBlack = black;
    }

    public int getChatLimit() {
        return mChatLimit;
    }

    public void setChatLimit(int chatLimit) {
        mChatLimit = chatLimit;
    }

    public boolean isChatUnLock() {
        return mChatUnLock;
    }

    public void setChatUnLock(boolean chatUnLock) {
        mChatUnLock = chatUnLock;
    }

    public boolean isTranslate() {
        return mTranslate;
    }

    public void setTranslate(boolean translate) {
        mTranslate = translate;
    }

    public boolean isReport() {
        return mReport;
    }

    public void setReport(boolean report) {
        mReport = report;
    }

    public int getChatRelationStatus() {
        return mChatRelationStatus;
    }

    public void setChatRelationStatus(int chatRelationStatus) {
        mChatRelationStatus = chatRelationStatus;
    }
}
