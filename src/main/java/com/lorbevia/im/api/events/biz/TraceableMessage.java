package com.lorbevia.im.api.events.biz;

/**
 * A message that carries the trace id of the publication it belongs to.
 */
public interface TraceableMessage {
    String getTraceId();
}
