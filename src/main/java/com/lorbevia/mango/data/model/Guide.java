package com.lorbevia.mango.data.model;

/**
 * 各种引导枚举类
 */
public enum Guide {
    //房主直播设置
    LIVE_SETTING,
    //直播房观众滑屏
    LIVE_SLIDE,
}
