package com.lorbevia.im.api.events.biz;

import com.lorbevia.im.api.events.BaseEvent;

/**
 * The actual delivered message from Instant Message server.
 */
public abstract class BaseMsgEvent extends BaseEvent {
    /**
     * Message text carried by the event; fixed at construction, and null is not rejected.
     */
    private final String data;

    protected BaseMsgEvent(String tag, String data) {
        super(tag);
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
