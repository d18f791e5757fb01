/*
 * Holds one chat message together with the sender's profile fields, as Room fills them from query
 * columns named by the @ColumnInfo values, and turns the message's payload type into a MsgType for
 * display. Its column names match both chat_msg fields (text, state, is_me) and chat_user fields
 * (name, avatar, gender, labels). Two instances are equal when their ids match, while compareTo
 * orders them by time, so equality and sorting use different fields. getChatViewType reads
 * mPayloadType and mMe, so both must be set before it is called.
 */
package com.lorbevia.mango.data.model;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.lorbevia.mango.data.db.converter.ChatUserConverter;
import com.lorbevia.mango.data.db.converter.PayloadTypeConverter;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.ui.msg.adapter.MsgType;

import java.util.List;
import java.util.Objects;

@TypeConverters({ChatUserConverter.class, PayloadTypeConverter.class})
public class ChatInfo implements Comparable<ChatInfo>  {

    @ColumnInfo(name = "id")
    private long mId;

    @ColumnInfo(name = "uid")
    private long mUid;

    @ColumnInfo(name = "mango_url")
    private String mMangoUrl;

    @ColumnInfo(name = "time")
    private long mTime; // 时间

    @ColumnInfo(name = "is_me")
    private boolean mMe; // true 是自己发出去的

    @ColumnInfo(name = "text")
    private String mText; // 完整的文本内容

    @ColumnInfo(name = "text_in_list")
    private String mTextInList; // 显示在消息列表中的文本内容

    // Defaults to true until setShowTime changes it or Room loads a stored value.
    @ColumnInfo(name = "show_time")
    private boolean mShowTime = true;

    @ColumnInfo(name = "state")
    private int mState; // 上传状态

    @ColumnInfo(name = "anchor_name")
    private String mAnchorName; // 主播名

    @ColumnInfo(name = "anchor_avatar")
    private String mAnchorAvatar; // 主播头像

    @ColumnInfo(name = "gender")
    private String mGender; // 性别

    @ColumnInfo(name = "avatar")
    private String mAvatar; // 头像

    @ColumnInfo(name = "name")
    private String mName; // 名字

    @ColumnInfo(name = "title")
    private String mTitle;

    // List column that Room can only read through a converter named in the class annotation.
    @ColumnInfo(name = "labels")
    private List<String> mLabels; // 标签

    @ColumnInfo(name = "img_url")
    private String mImgUrl;

    @ColumnInfo(name = "payload_type")
    private PayloadType mPayloadType; // 类型

    private String mTranslateContent;

    // Boxed Boolean that defaults to false; setShowTranslate accepts null, and getShowTranslate
    // then returns null, which throws if a caller unboxes it.
    private Boolean mShowTranslate = false;

    // Excluded from Room mapping; it caches the last result of getChatViewType and is written only
    // there.
    @Ignore
    private MsgType mChatViewType;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof ChatInfo)) {
            return false;
        }
        ChatInfo info = (ChatInfo) obj;
        // Equality rests on the id alone, so two objects with different text or state but the same
        // id count as one; hashCode hashes the same id to keep the two consistent.
        return info.getId() == mId;
    }

    public String getAnchorAvatar() {
        return mAnchorAvatar;
    }

    public String getAnchorName() {
        return mAnchorName;
    }

    public String getAvatar() {
        return mAvatar;
    }

    // Maps the payload type to a row type, choosing SELF or OTHERS variants from mMe for text,
    // image and gift messages, e.g. USER_IMG with mMe true gives IMG_SELF. A payload type not
    // named in the switch leaves the cached mChatViewType as it was, which is null on a fresh
    // object. Switching on a null mPayloadType throws NullPointerException, so the payload type
    // must be set first.
    public MsgType getChatViewType() {

        final PayloadType payloadType = mPayloadType;
        switch (payloadType) {
            case ACTIVITY:
                mChatViewType = MsgType.ACTIVITY;
                break;
            case OFFICIAL:
                mChatViewType = MsgType.OFFICIAL;
                break;
            case OFFICIAL_BROADCASTING:
                mChatViewType = MsgType.OFFICIAL_BROADCAST;
                break;
            case USER_TEXT:
                mChatViewType = mMe ? MsgType.TEXT_SELF :
                        MsgType.TEXT_OTHERS;
                break;
            case USER_IMG:
                mChatViewType = mMe ? MsgType.IMG_SELF :
                        MsgType.IMG_OTHERS;
                break;
            case USER_GIFT:
                mChatViewType = mMe ? MsgType.GIFT_SELF :
                        MsgType.GIFT_OTHERS;
                break;
            case USER_TEXT_WITH_JUMP:
                mChatViewType = MsgType.CLAN_INVITATION;
                break;
            case BLACK_NOTIFY:
                mChatViewType = MsgType.BLACK_NOTIFY;
                break;
            case USER_TEXT_WARN:
                mChatViewType = MsgType.MSG_WARN;
                break;
            case CUSTOM_VIP_BECOME:
               mChatViewType = MsgType.CUSTOM_VIP_BECOME;
               break;
            case VIP_INVITATION:
                mChatViewType = MsgType.VIP_INVITATION;
                break;
            case VIP_INVITATION_OFFICIAL:
                mChatViewType = MsgType.VIP_INVITATION_OFFICIAL;
                break;
            case USER_NOT_FRIEND_WARN:
                mChatViewType = MsgType.MSG_NOT_FRIEND_WARN;
                break;
            case USER_NOT_FRIEND_MSG_WARN:
                mChatViewType = MsgType.MSG_NOT_FRIEND_MSG_WARN;
                break;
            case USER_BLACK_WARN:
                mChatViewType = MsgType.MSG_BLACK_WARN;
                break;
            case USER_BEEN_BLACK_WARN:
                mChatViewType = MsgType.MSG_BEEN_BLACK_WARN;
                break;
        }
        return mChatViewType;
    }

    public String getGender() {
        return mGender;
    }

    public long getId() {
        return mId;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public String getName() {
        return mName;
    }

    public PayloadType getPayloadType() {
        return mPayloadType;
    }

    public Boolean getShowTranslate() {
        return mShowTranslate;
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

    public String getTranslateContent() {
        return mTranslateContent;
    }

    public long getUid() {
        return mUid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId);
    }

    public boolean isMe() {
        return mMe;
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

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public void setLabels(List<String> labels) {
        mLabels = labels;
    }

    public void setMangoUrl(String mangoUrl) {
        mMangoUrl = mangoUrl;
    }

    public void setMe(boolean me) {
        mMe = me;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPayloadType(PayloadType payloadType) {
        mPayloadType = payloadType;
    }

    public void setShowTime(boolean show) {
        mShowTime = show;
    }

    public void setShowTranslate(Boolean showTranslate) {
        mShowTranslate = showTranslate;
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

    public void setTranslateContent(String translateContent) {
        mTranslateContent = translateContent;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    // The arguments to Long.compare are swapped so that larger times come first: a message at time
    // 200 compared with one at 100 returns a negative value and sorts ahead. Two messages with the
    // same time compare as 0 even when their ids differ.
    @Override
    public int compareTo(ChatInfo chatInfo) {
        // newest first
        return Long.compare(chatInfo.getTime(), mTime);
    }
}
