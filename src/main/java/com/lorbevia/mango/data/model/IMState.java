/*
 * Reports whether the instant messaging connection succeeded or failed.
 */
package com.lorbevia.mango.data.model;

public enum IMState {
    CONNECT_SUCCESS, // 联通成功
    CONNECT_FAIL     // 连通失败
}
