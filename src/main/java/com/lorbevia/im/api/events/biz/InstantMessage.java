/*
 * Wraps a raw IM payload as an inbound message tagged MSG_IM; getContent returns the same string
 * the base event keeps as its data.
 */
package com.lorbevia.im.api.events.biz;

import com.lorbevia.im.api.events.EventTag;
import com.lorbevia.im.client.inbound.message.InboundMessage;

/**
 * An instant message delivered by the IM server.
 */
public class InstantMessage extends BaseMsgEvent implements InboundMessage {

    public InstantMessage(String data) {
        super(EventTag.MSG_IM, data);
    }

    @Override
    public String getContent() {
        return getData();
    }
}
