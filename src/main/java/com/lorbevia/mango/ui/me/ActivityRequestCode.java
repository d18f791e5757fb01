package com.lorbevia.mango.ui.me;

/**
 * 个人编辑请求码
 */
public class ActivityRequestCode {

    // 编辑用户名和bio请求码
    public static int EDIT_NAME_BIO_REQUEST = 1000;

}
