package com.lorbevia.mango.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.lorbevia.mango.data.db.converter.PayloadTypeConverter;
import com.lorbevia.mango.data.im.payload.PayloadType;

@Entity(tableName = "chat_msg")
@TypeConverters(PayloadTypeConverter.class)
public class ChatMsg {

    /**
     * Upload states as an enum, while mState holds a plain int, so any conversion between the two
     * happens in the code that sets it.
     */
    public enum State {
        UPLOADING,
        SUCCEED,
        FAILED
    }

    /**
     * With autoGenerate, Room treats 0 as unset and assigns the next rowid on insert; setId lets
     * an object keep the id it was given.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private long mId;

    /**
     * owner_uid is stored beside uid, so queries can select rows by either id.
     */
    @ColumnInfo(name = "owner_uid")
    private long mOwnerUid;

    @ColumnInfo(name = "uid")
    private long mUid;

    @ColumnInfo(name = "anchor_name")
    private String mAnchorName; // 主播名

    @ColumnInfo(name = "anchor_avatar")
    private String mAnchorAvatar; // 主播头像

    @ColumnInfo(name = "mango_url")
    private String mMangoUrl;

    @ColumnInfo(name = "time")
    private long mTime;

    @ColumnInfo(name = "is_me")
    private boolean mMe;

    /**
     * Starts false for a new object, so a message counts as unread until setRead(true) or a stored
     * value says otherwise.
     */
    @ColumnInfo(name = "read")
    private boolean mRead;

    @ColumnInfo(name = "text")
    private String mText;

    @ColumnInfo(name = "text_in_list")
    private String mTextInList;

    /**
     * Defaults to true, as in ChatInfo, so a newly built message shows its time unless this is
     * cleared.
     */
    @ColumnInfo(name = "show_time")
    private boolean mShowTime = true;

    @ColumnInfo(name = "state")
    private int mState;

    @ColumnInfo(name = "title")
    private String mTitle;

    @ColumnInfo(name = "img_url")
    private String mImgUrl;

    /**
     * Written and read through the PayloadTypeConverter named on the class.
     */
    @ColumnInfo(name = "payload_type")
    private PayloadType mPayloadType;

    public String getAnchorAvatar() {
        return mAnchorAvatar;
    }

    public String getAnchorName() {
        return mAnchorName;
    }

    public long getId() {
        return mId;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public long getOwnerUid() {
        return mOwnerUid;
    }

    public PayloadType getPayloadType() {
        return mPayloadType;
    }

    public int getState() {
        return mState;
    }

    public String getText() {
        return mText;
    }

    public String getTextInList() {
        return mTextInList;
    }

    public long getTime() {
        return mTime;
    }

    public String getTitle() {
        return mTitle;
    }

    public long getUid() {
        return mUid;
    }

    public boolean isMe() {
        return mMe;
    }

    public boolean isRead() {
        return mRead;
    }

    public boolean isShowTime() {
        return mShowTime;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        mAnchorAvatar = anchorAvatar;
    }

    public void setAnchorName(String anchorName) {
        mAnchorName = anchorName;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public void setMangoUrl(String mangoUrl) {
        mMangoUrl = mangoUrl;
    }

    public void setMe(boolean me) {
        mMe = me;
    }

    public void setOwnerUid(long ownerUid) {
        mOwnerUid = ownerUid;
    }

    public void setPayloadType(PayloadType payloadType) {
        mPayloadType = payloadType;
    }

    public void setRead(boolean read) {
        mRead = read;
    }

    public void setShowTime(boolean showTime) {
        mShowTime = showTime;
    }

    public void setState(int state) {
        mState = state;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setTextInList(String textInList) {
        mTextInList = textInList;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setUid(long uid) {
        mUid = uid;
    }
}
