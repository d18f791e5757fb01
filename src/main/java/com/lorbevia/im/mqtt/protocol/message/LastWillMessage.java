package com.lorbevia.im.mqtt.protocol.message;

/**
 * 遗嘱消息.
 */
public final class LastWillMessage {
    /** 用户ID. **/
    private final long userId;
    /** 留置状态. **/
    private final int status = 0;

    /**
     * Construct a last-will message.
     *
     * @param userId The user id
     */
    private LastWillMessage(long userId) {
        this.userId = userId;
    }

    /**
     * 遗嘱消息 body.
     *
     * @param userId The user id
     * @return Payload
     */
    public static Payload<InternalBizData<LastWillMessage>> toMessagePayload(long userId) {
        // Wraps the user id in the standard envelope, which gives it a fresh trace id and the
        // current time. The status field is always 0.
        LastWillMessage data = new LastWillMessage(userId);
        InternalBizData<LastWillMessage> bizData = new InternalBizData<>(1, 1, data);
        return new Payload<>(bizData);
    }
}
