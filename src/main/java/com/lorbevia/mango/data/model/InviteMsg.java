/*
 * Holds a clan invitation that Gson reads from JSON: the clan id and name, a guide text, its
 * localized form and a jump link. The fields are public and can also be reached through the
 * getters and setters. jumpUrl has no SerializedName annotation, so Gson matches it by its own
 * field name.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class InviteMsg {
    @SerializedName("clanId")
    public int mClanId;
    @SerializedName("clanName")
    public String mClanName; // 氏族名称
    @SerializedName("text")
    public String mText; // 引导语
    @SerializedName("textI18n")
    public String mTextI18n; // 国际化后的引导语
    public String jumpUrl; // 跳转链接

    public int getClanId() {
        return mClanId;
    }

    public String getClanName() {
        return mClanName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getText() {
        return mText;
    }

    public String getTextI18n() {
        return mTextI18n;
    }

    public void setClanId(int clanId) {
        mClanId = clanId;
    }

    public void setClanName(String clanName) {
        mClanName = clanName;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTextI18n(String textI18n) {
        mTextI18n = textI18n;
    }
}
