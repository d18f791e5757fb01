package com.lorbevia.mango.data.im.payload;

/**
 * Gson maps "payloadType" to these constants by their exact names. Renaming a constant breaks
 * matching, and an unknown name becomes null, so switch on it only after a null check.
 */
public enum PayloadType {
    USER_TEXT, // 普通文本
    USER_TEXT_WARN, // 违禁文本
    USER_IMG, // 用户图片
    USER_AUDIO, // 用户语音
    USER_VIDEO, // 用户视频
    USER_GIFT, // 赠送礼物
    USER_LEVEL_UP, // 等级提升
    USER_MEDAL_GRANT, // 用户获得勋章
    ACTIVITY, // 客户端跳转h5活动稿件
    OFFICIAL, // 普通用户跳转原生页面稿件
    OFFICIAL_BROADCASTING, // 运营跳转原生页面稿件
    /**
     * Same as USER_TEXT, but the message can carry a jump target.
     */
    USER_TEXT_WITH_JUMP, // 支持跳转的用户普通消息
    
    /**
     * The four warnings below are chat-side notices, not messages sent by users.
     */
    USER_NOT_FRIEND_WARN, // 聊天前警告
    USER_NOT_FRIEND_MSG_WARN, // 聊天后警告
    USER_BLACK_WARN, // 你屏蔽了对方，无法通话/聊天
    USER_BEEN_BLACK_WARN, // 对方屏蔽了你，无法通话/聊天

    LIVE_WARN, // 直播警告

    // 房间文本
    LIVE_SYS_TEXT,
    // 支持跳转的房间文本
    LIVE_SYS_TEXT_SUPPORT_JUMP,

    /**
     * Room messages start here. The LIVE_ prefix marks messages tied to a live room.
     */
    LIVE_USER_CHAT, // 用户文本
    LIVE_USER_ACTION, // 用户动作 如送花
    LIVE_SELF_JOIN, // 用户进来
    LIVE_USER_OTHER, // 其他信息(一般是大公屏公告)
    LIVE_USER_CAR, // 用户买豪车
    LIVE_USER_GIFT, // 用户送礼
    LIVE_USER_GIFT_LUCK, // 幸运礼物飞屏
    LIVE_HUODONG_WORLD, // 全服活动抽中礼物广播
    LIVE_FOLLOW_TIPS, // 引导关注提醒
    LIVE_DIAMOND_CHANGE, // 余额变化
    LIVE_AUDIENCE_CHANGE, // 房间用户变化
    LIVE_KICK, // 踢出房间
    LIVE_FORBID, // 该用户已被禁言
    LIVE_ADMIN, // 成为/解除管理
    LIVE_ADMIN_NOTIFY, // 管理通知
    LIVE_STREAMING_COMPLETE, // 开播推流结束

    LIVE_SEND_TEXT_TIPS, // 发言提醒
    LIVE_SEND_GIFT_TIPS, // 送礼提醒
    LIVE_WISH_NOT_SET_TIPS, // 设置心愿提醒
    LIVE_PROPORTION_TIPS, // 流水占比提醒
    LIVE_NOTIFY_TIPS, // 通告提醒
    LIVE_OPEN_VIP_TIPS, // 开通会员提醒
    LIVE_SUPER_MANGO_TIPS, // 开通超级会员提醒

    // pk 模块
    LIVE_PK_INVITED,    // 收到pk邀请
    /**
     * Single-opponent PK flow: invite, answer, begin, board updates, win, rush, end.
     */
    LIVE_PK_INVITE_CANCEL,  // 取消pk邀请
    LIVE_PK_INVITE_ACCEPT,  // 接受邀请
    LIVE_PK_INVITE_REJECT,  // 拒绝邀请
    LIVE_PK_BEGIN,          // pk 开始
    LIVE_PK_BOARD,          // pk 表情信息
    LIVE_PK_WIN,            // 谁是MVP
    LIVE_PK_RUSH,           // 巅峰时刻
    LIVE_PK_END,            // pk 结束

    // 连麦模块
    LIVE_RTC_COUNT,  // 连麦连接进度数
    /**
     * Seat-link (mic) messages. Seat state updates also arrive as LIVE_RTC_POSITION and
     * LIVE_RTC_MUTE further down.
     */
    LIVE_RTC_ACCEPT,    // 同意
    LIVE_RTC_REJECT,    // 拒绝
    LIVE_RTC_HELO, // 邀请/申请
    LIVE_RTC_BOARD, // 移动座位
    LIVE_RTC_HANG_UP, // 抱下一麦位
    LIVE_PROP_BLINDBOX_SEND, // 赠送盲盒消息
    LIVE_PROP_BLINDBOX_VOTE_START, // 盲盒投票开始消息
    LIVE_PROP_BLINDBOX_VOTE, // 盲盒投票统计消息
    LIVE_PROP_BLINDBOX_WORLD, // 抽中盲盒礼物全服消息
    LIVE_PROP_BLINDBOX_OPEN, // 盲盒被打开，即盲盒礼物送出
    LIVE_FACE_EFFECT, // 一起笑，一起哭，一起发呆
    LIVE_WISH_BEGIN, // 心愿燃烧中
    LIVE_WISH_CANCEL, // 心愿取消
    LIVE_WISH_COMPLETE, // 心愿已完成

    LIVE_SYS_TRUMP, //系统公屏
    LIVE_STICKY_NOTE, //便签
    LIVE_SWEET_CONFESS, // 甜蜜告白
    LIVE_SWEET_OPEN, // 告白计时
    LIVE_SWEET_OPEN_POP, // 观看者告白弹窗
    LIVE_RTC_POSITION, // 连麦位置
    LIVE_RTC_MUTE,  // 连麦麦位禁麦
    LIVE_USER_GIFT_MULTI, // 一次送礼给多个收礼人
    LIVE_RTC_INVITE, // 麦位邀请
    LIVE_LUCKY_BAG, // 幸运宝箱弹窗消息
    LIVE_BANNER,    // 直播间轮播图更新
    BLACK_NOTIFY,    // 黑名单弹窗
    POPUP_NOTIFY,    // 弹窗信息
    BUTTON_STATUS,  // 按钮状态
    LIVE_PARTY_BG,  // 派对房背景信息
    LIVE_EMOTE,  // 表情动画
    LIVE_TRANSFER_JS,  // 直播间接受JS
    LIVE_PUBLIC_SCREEN_REFRESH_MSG,  // 公屏刷新
    LIVE_GUARD_HOST,   //  守护主播消息
    /**
     * Party-room PK messages. Their payloads are PartyPkBoard, PartyPkStart and PartyPkEnd.
     */
    LIVE_PARTY_PK_BOARD, // 派对PK更新头像
    LIVE_PARTY_PK_START, // 派对PK开始
    LIVE_PARTY_PK_END, // 派对PK结束
    LIVE_PARTY_PK_UPDATE, // 派对PK数据更新
    USER_BAN_SPEAK, // 禁言信息
    USER_UPDATE, // 用户信息更新

    CHAT_INTIMACY_UPDATE, // 用户亲密度信息更新
    LIVE_HOST_TASK_COMPLETE, // 主播任务完成消息

    CUSTOM_VIP_BECOME, // 成为/解除会员
    VIP_INVITATION, // VIP用户邀请函通知——指定用户
    VIP_INVITATION_OFFICIAL, // VIP用户邀请函通知——全体用户

    LIVE_INTERACTIVE_CHANGE, // 直播间交互切换
    LIVE_GAME_CHANGE, // 小游戏切换消息提示
    LIVE_CP_SHOW, // CP 通告消息推送

    LIVE_GAME_HUODONG_WORLD, // 全服礼物广播

    /**
     * Multi-party PK constants are separate from the LIVE_PK_ ones above, so handling one does not
     * cover the other.
     */
    LIVE_MULTIPLE_PK_INVITED,	// 收到pk邀请
    LIVE_MULTIPLE_PK_INVITE_CANCEL,	// 取消pk邀请
    LIVE_MULTIPLE_PK_INVITE_ACCEPT,	// 接受邀请
    LIVE_MULTIPLE_PK_INVITE_REJECT,	// 拒绝邀请
    LIVE_MULTIPLE_PK_GIVEUP,    // Pk无视邀请
    LIVE_MULTIPLE_PK_ABORT,     // pk取消
    LIVE_MULTIPLE_PK_BEGIN,		// pk 开始
    /**
     * Single PK abort, listed inside the multi-party group. Only the name matters for matching,
     * not the position.
     */
    LIVE_PK_ABORT,		// pk 取消
    LIVE_MULTIPLE_PK_BOARD,		// pk 表情信息
    LIVE_MULTIPLE_PK_WIN,			// 谁是MVP
    LIVE_MULTIPLE_PK_RUSH,		// 巅峰时刻
    LIVE_PK_PUNISH,		        // 惩罚挑战结果
    LIVE_PK_MVP,			    // 获取 MVP
    LIVE_MULTIPLE_PK_END,			    // pk 结束
    LIVE_PK_BEGIN_AGAIN,            // Pk 开始 再来一局

    LIVE_MULTIPLE_PK_AGAIN,			// 再来一局

    LIVE_SUPER_LUCK_TIME,           // 超级幸运时刻

    /**
     * Call messages, from the incoming call through to the balance update.
     */
    LIVE_CALL_JOIN,             // 视频/语音 来电

    LIVE_CALL_ACCEPT,           // 接听

    LIVE_CALL_CANCEL,           // 取消

    LIVE_CALL_DISCONNECT,       // 通话断开

    LIVE_CALL_RENEW,            // 续费通话时长

    LIVE_CALL_TOAST,            // 通话toast

    LIVE_CALL_BALANCE,          // 通话消息——更新余额
}
