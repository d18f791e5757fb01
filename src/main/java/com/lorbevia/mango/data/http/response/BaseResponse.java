/*
 * Generic response wrapper that Gson fills from the keys code, message, messageI18n and data. The
 * empty factories build instances in code, as the LiveData adapter does for null bodies and
 * network errors. succeed is true only for S_OK, so any other code, including a null one, counts
 * as failure.
 */
package com.lorbevia.mango.data.http.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {
    /** 返回码 */
    @SerializedName("code")
    private ResponseCode mCode;

    /** 返回信息 */
    @SerializedName("message")
    private String mMsg;

    /**
     * A resource key rather than display text; the LiveData adapter resolves it and, when found,
     * overwrites the message.
     */
    @SerializedName("messageI18n")
    private String mMsgI18n;

    /** 返回数据 */
    @SerializedName("data")
    private T mData;

    /**
     * Private so code outside creates instances only through the empty factories; Gson can still
     * build them by reflection.
     */
    private BaseResponse() {
    }

    public static <T> BaseResponse<T> empty() {
        return new BaseResponse<>();
    }

    public static <T> BaseResponse<T> empty(ResponseCode code) {
        BaseResponse<T> response = new BaseResponse<>();
        response.setCode(code);
        return response;
    }

    public boolean succeed() {
        return mCode == ResponseCode.S_OK;
    }

    public ResponseCode getCode() {
        return mCode;
    }

    public void setCode(ResponseCode code) {
        mCode = code;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public String getMsgI18n() {
        return mMsgI18n;
    }

    public void setMsgI18n(String msgI18n) {
        mMsgI18n = msgI18n;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }
}
