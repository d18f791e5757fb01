/*
 * Generic envelope for API responses, filled by Gson from the JSON keys named in the annotations,
 * with T as the type of data. The private constructor leaves empty() and fromCode() as the only
 * ways for other code to create one, e.g. fromCode(ResultCode.F_NET_ERROR) for a local failure.
 */
package com.lorbevia.mango.net.result;

import com.google.gson.annotations.SerializedName;

public class ApiResult<T> {

    @SerializedName("code")
    private ResultCode code;

    @SerializedName("message")
    private String message;

    @SerializedName("messageI18n")
    private String messageI18n;

    @SerializedName("data")
    private T data;

    @SerializedName("mangoUrl")
    private String mangoUrl;

    private ApiResult() {
    }

    public static <T> ApiResult<T> empty() {
        return new ApiResult<>();
    }

    public static <T> ApiResult<T> fromCode(ResultCode code) {
        ApiResult<T> result = new ApiResult<>();
        result.setCode(code);
        return result;
    }

    public ResultCode getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMangoUrl() {
        return mangoUrl;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the same field as getMessage.
     */
    public String getMsg() {
        return message;
    }

    public String getMessageI18n() {
        return messageI18n;
    }

    public void setCode(ResultCode code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Only S_OK counts; S_TIPS, any other code and a null code all give false.
     */
    public boolean isSuccess() {
        return code == ResultCode.S_OK;
    }
}
