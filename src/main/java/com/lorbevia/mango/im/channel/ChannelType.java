package com.lorbevia.mango.im.channel;

/**
 * IM通道类型：
 * 1. LIVE直播通道
 * 2. CHAT聊天通道
 * 3. SYS系统通道
 */
public enum ChannelType {
    /**
     * The numbering 1 to 3 in the Javadoc is not the ordinal, which starts at 0.
     */
    LIVE,
    CHAT,
    SYS,
}
