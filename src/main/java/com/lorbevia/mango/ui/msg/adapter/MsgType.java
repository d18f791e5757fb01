package com.lorbevia.mango.ui.msg.adapter;

/**
 * Row kinds in a chat. The _SELF and _OTHERS pairs differ only by who sent the message.
 */
public enum MsgType {
    ACTIVITY, // 活动
    OFFICIAL, // 官方
    OFFICIAL_BROADCAST, // 官方广播
    TEXT_SELF, // 文本消息-自己
    TEXT_OTHERS, // 文本消息-别人
    GIFT_SELF, // 礼物消息-自己
    GIFT_OTHERS, // 礼物消息-别人
    IMG_SELF, // 图片消息-自己
    IMG_OTHERS, // 图片消息-别人
    CLAN_INVITATION, // 家族邀请函
    BLACK_NOTIFY,
    MSG_WARN,
    MSG_NOT_FRIEND_WARN, // 关注警告
    MSG_NOT_FRIEND_MSG_WARN, // 非好友消息警告
    MSG_BLACK_WARN, // 已拉黑警告
    MSG_BEEN_BLACK_WARN, // 被拉黑警告
    CUSTOM_VIP_BECOME, // 开通 vip 成功 文案
    VIP_INVITATION, //邀请vip
    VIP_INVITATION_OFFICIAL; //邀请官方消息提示
}
