package com.lorbevia.im.client.inbound.message;

/**
 * A message received from the IM server.
 */
public interface InboundMessage {
    String getContent();
}
