package com.lorbevia.im.client;

import com.lorbevia.im.client.inbound.message.InboundMessage;

/**
 * Receives every inbound message that passed the message filters.
 */
public interface MessageListener {
    void onMessage(InboundMessage message);
}
