/*
 * Requests one user's info, sending the id under tid.
 */
package com.lorbevia.mango.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息参数
 */
public class UserInfoParam {

    @SerializedName("tid")
    private long mUid;

    public UserInfoParam(long uid) {
        this.mUid = uid;
    }
}
