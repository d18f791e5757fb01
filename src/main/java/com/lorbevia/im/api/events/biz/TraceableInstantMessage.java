package com.lorbevia.im.api.events.biz;

import com.lorbevia.im.api.events.EventTag;

/**
 * Traceable instant messages carry a message trace ID, allowing client to trace it later. For example:
 *
 * publish a message with specific trace id
 * wait for the response of subscribe callback
 */
public class TraceableInstantMessage extends BaseMsgEvent implements TraceableMessage {
    private final String traceId;

    public TraceableInstantMessage(String traceId, String data) {
        // Tag is always MSG_TRACEABLE_IM; the trace ID is stored as given, without any check.
        super(EventTag.MSG_TRACEABLE_IM, data);
        this.traceId = traceId;
    }

    @Override
    public String getTraceId() {
        return traceId;
    }
}
