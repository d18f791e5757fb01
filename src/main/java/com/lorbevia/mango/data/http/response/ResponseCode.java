package com.lorbevia.mango.data.http.response;

/**
 * Constant names must match the server's code strings. F_UNKNOWN and F_NET_ERROR are also assigned
 * on the client.
 */
public enum ResponseCode {
    /** 成功 */
    S_OK,

    /** 重复 */
    F_DUPLICATE,

    /** 未注册 */
    F_NEED_REG,

    /** 未找到 */
    F_NOT_FOUND,

    /** 不足 */
    F_NOT_ENOUGH,

    /** 余额不足 */
    F_BALANCE,

    /** 过期 */
    F_EXPIRE,

    /** 参数缺失或非法 */
    F_ILLEGAL_PARAMS,

    /** 密码不正确 */
    F_PASSWORD,

    /** 外部访问受限 */
    F_EXT_ACCESS,

    /** 禁止访问 */
    F_FORBIDDEN,

    /** 验证码错误 */
    F_SMSCODE,

    /** 权限不足 */
    F_PERMISSION,

    /** 未鉴权 */
    F_AUTH,

    /** 已封禁 */
    F_BAN,

    /** 未知 */
    F_UNKNOWN,

    /** 网络错误 */
    F_NET_ERROR
}
