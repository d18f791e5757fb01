/*
 * Generic envelope for one instant message. Gson fills the type tag, the live-room uid, the
 * timestamp, the message id, the carried user and the payload. The payload's class comes from T,
 * so the caller must give Gson the full parameterized type to get a typed payload.
 */
package com.lorbevia.mango.data.im.payload;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.model.ChatUser;

public class PayloadWrapper<T> {
    @SerializedName("payloadType")
    private PayloadType mPayloadType;
    @SerializedName("liveUid")
    private long mAnchorUid;
    @SerializedName("time")
    private long mTime;
    @SerializedName("payload")
    private T mPayload;
    @SerializedName("msgId")
    private long mMsgId;

    public PayloadType getPayloadType() {
        return mPayloadType;
    }

    public T getPayload() {
        return mPayload;
    }

    public long getMsgId() {
        return mMsgId;
    }

    public void setPayloadType(PayloadType payloadType) {
        this.mPayloadType = payloadType;
    }

    public void setAnchorUid(long anchorUid) {
        this.mAnchorUid = anchorUid;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        this.mTime = time;
    }

    public void setPayload(T payload) {
        this.mPayload = payload;
    }

    public void setMsgId(long msgId) {
        this.mMsgId = msgId;
    }

    // 消息携带的用户信息
    @SerializedName("user")
    private ChatUser mUser;

    public ChatUser getUser() {
        return mUser;
    }

    public void setUser(ChatUser user) {
        this.mUser = user;
    }
}
