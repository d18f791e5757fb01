/*
 * Request body for posting content text with a ptype, a lid and a tid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

public class BulletSendParam {

    @SerializedName("content")
    private String mContent;
    /**
     * The type argument is sent under ptype. Unlike the other fields it has no getter or setter,
     * so it is fixed at construction.
     */
    @SerializedName("ptype")
    private String mType;
    @SerializedName("lid")
    private long mLid;
    @SerializedName("tid")
    private long mTid;

    public BulletSendParam(String content, String type, long lid, long tid) {
        mContent = content;
        mType = type;
        mLid = lid;
        mTid = tid;
    }

    /**
     * The accessors read and replace content, lid and tid after construction, up to the moment of
     * serialization.
     */
    public String getContent() {
        return mContent;
    }

    public long getLid() {
        return mLid;
    }

    public long getTid() {
        return mTid;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setLid(long lid) {
        mLid = lid;
    }

    public void setTid(long tid) {
        mTid = tid;
    }
}
