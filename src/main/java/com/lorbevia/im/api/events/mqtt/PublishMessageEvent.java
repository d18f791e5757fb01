/*
 * Reports the SUCCESS or FAIL result of a publish, tagged OP_PUBLISH, with the trace id that
 * matches it to its publication.
 */
package com.lorbevia.im.api.events.mqtt;

import com.lorbevia.im.api.events.EventTag;

/**
 * Publish message operation invoked.
 */
public class PublishMessageEvent extends MqttOpEvent {
    private final String msgTraceId;

    public PublishMessageEvent(String msgTraceId, Result result) {
        super(EventTag.OP_PUBLISH, result);
        this.msgTraceId = msgTraceId;
    }

    public String getMsgTraceId() {
        return msgTraceId;
    }
}
