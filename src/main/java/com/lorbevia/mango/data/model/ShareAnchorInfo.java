/*
 * Plain holder of twelve values that Gson fills by the JSON keys named on each field: eleven
 * strings and one long id. Nothing is checked, derived or cross-validated. Each getter returns the
 * field as last set by Gson or its setter, so a string is null when its key was absent from the
 * JSON.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The share of a live or an invite: the deep link and its preview (title, detail, image).
 */
public class ShareAnchorInfo {

    /**
     * Kept as the raw string from the JSON; no code here compares it against known values.
     */
    @SerializedName("type")
    private String mType;

    /**
     * The only non-string field, a primitive long, so it is 0 rather than null when the key is
     * missing.
     */
    @SerializedName("mangoId")
    private long mMangoId;

    @SerializedName("name")
    private String mName;

    @SerializedName("cover")
    private String mCover;

    @SerializedName("content")
    private String mContent;

    @SerializedName("link")
    private String mLink;

    /**
     * Stored separately from mLink; neither field is derived from the other here.
     */
    @SerializedName("linkValue")
    private String mLinkValue;

    @SerializedName("inviteCode")
    private String mInviteCode;

    /**
     * Mapped from the JSON key "go" and kept as an unparsed string.
     */
    @SerializedName("go")
    private String mGo;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("detail")
    private String mDetail;

    @SerializedName("imgUrl")
    private String mImgUrl;

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Returns 0, not null, when the id was never set, because the field is primitive.
     */
    public long getMangoId() {
        return mMangoId;
    }

    public void setMangoId(long mangoId) {
        mMangoId = mangoId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getCover() {
        return mCover;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        mLink = link;
    }

    public String getLinkValue() {
        return mLinkValue;
    }

    public void setLinkValue(String linkValue) {
        mLinkValue = linkValue;
    }

    public String getInviteCode() {
        return mInviteCode;
    }

    public void setInviteCode(String inviteCode) {
        mInviteCode = inviteCode;
    }

    public String getGo() {
        return mGo;
    }

    public void setGo(String go) {
        mGo = go;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDetail() {
        return mDetail;
    }

    public void setDetail(String detail) {
        mDetail = detail;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }
}
