/*
 * Pairs a UserInfo with a UserInfoHeaderType value; both are set in the constructor and can be
 * replaced later, and either may be null since nothing here checks them.
 */
package com.lorbevia.mango.data.model;

import com.lorbevia.mango.ui.me.info.adapter.UserInfoHeaderType;

public class UserInfoItem {

    private UserInfoHeaderType mType;
    private UserInfo mUserInfo;

    public UserInfoItem(UserInfoHeaderType type, UserInfo userInfo) {
        mType = type;
        mUserInfo = userInfo;
    }

    public UserInfoHeaderType getType() {
        return mType;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setType(UserInfoHeaderType type) {
        mType = type;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }
}
