/*
 * Holds one row of the conversation list: a partner's profile (name, avatar, labels, name color,
 * wealth icon, intimacy, relation) together with a summary of the latest message and an unread
 * count. The column names match chat_user and chat_msg fields, and Room fills the object from a
 * query result because no @Entity is declared. Equality and hashing use only the partner's uid, so
 * one object stands for each partner in hash-based collections.
 */
package com.lorbevia.mango.data.model;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.TypeConverters;

import com.lorbevia.mango.data.db.converter.ChatUserConverter;
import com.lorbevia.mango.data.db.converter.PayloadTypeConverter;
import com.lorbevia.mango.data.im.payload.PayloadType;

import java.util.List;
import java.util.Objects;

@TypeConverters({ChatUserConverter.class, PayloadTypeConverter.class})
public class ChatListInfo {

    @ColumnInfo(name = "uid")
    private long mUid;

    @ColumnInfo(name = "avatar")
    private String mAvatar; // 头像

    @ColumnInfo(name = "name")
    private String mName; // 名字

    // List-valued columns such as this one and mNameColor are read through the converters named on
    // the class, because Room has no native list column type.
    @ColumnInfo(name = "labels")
    private List<String> mLabels; // 标签

    @ColumnInfo(name = "nameColor")
    private List<String> mNameColor; // 名字颜色

    @ColumnInfo(name = "wealthIconUrl")
    private String mWealthIconUrl; // 财富等级

    @ColumnInfo(name = "gender")
    private String mGender; // 性别

    @ColumnInfo(name = "intimacy")
    private long mIntimacy; // 亲密度

    @ColumnInfo(name = "relationCode")
    private int mRelationCode; // 关系

    // Filled from the unread_count column of the query; this class does not compute or limit it.
    @ColumnInfo(name = "unread_count")
    private long mUnreadCount; // 未读消息数

    // This is the time of the newest message, not of any particular one. The class has no
    // compareTo, so any ordering of the list happens outside it.
    @ColumnInfo(name = "time")
    private long mTime; // 最新消息发送时间

    @ColumnInfo(name = "text_in_list")
    private String mTextInList; // 消息文本

    @ColumnInfo(name = "payload_type")
    private PayloadType mPayloadType; // payload type

    @ColumnInfo(name = "anchor_name")
    private String mAnchorName; // 主播名

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof ChatListInfo)) {
            return false;
        }
        ChatListInfo info = (ChatListInfo) obj;
        // Compares uid only, so two entries for the same partner with different text or unread
        // counts are equal; hashCode hashes the same uid.
        return info.getUid() == mUid;
    }

    public String getAnchorName() {
        return mAnchorName;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getGender() {
        return mGender;
    }

    public long getIntimacy() {
        return mIntimacy;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public String getName() {
        return mName;
    }

    public List<String> getNameColor() {
        return mNameColor;
    }

    public PayloadType getPayloadType() {
        return mPayloadType;
    }

    public int getRelationCode() {
        return mRelationCode;
    }

    public String getTextInList() {
        return mTextInList;
    }

    public long getTime() {
        return mTime;
    }

    public long getUid() {
        return mUid;
    }

    public long getUnreadCount() {
        return mUnreadCount;
    }

    public String getWealthIconUrl() {
        return mWealthIconUrl;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUid);
    }

    public void setAnchorName(String anchorName) {
        mAnchorName = anchorName;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setIntimacy(long intimacy) {
        mIntimacy = intimacy;
    }

    public void setLabels(List<String> labels) {
        mLabels = labels;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNameColor(List<String> nameColor) {
        mNameColor = nameColor;
    }

    public void setPayloadType(PayloadType payloadType) {
        mPayloadType = payloadType;
    }

    public void setRelationCode(int relationCode) {
        mRelationCode = relationCode;
    }

    public void setTextInList(String textInList) {
        mTextInList = textInList;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public void setUnreadCount(long unreadCount) {
        mUnreadCount = unreadCount;
    }

    public void setWealthIconUrl(String wealthIconUrl) {
        mWealthIconUrl = wealthIconUrl;
    }
}
