/*
 * Carries the Result of a disconnect-from-server operation under the OP_DISCONNECT_SERVER event
 * tag.
 */
package com.lorbevia.im.api.events.connection;

import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.EventTag;

/**
 * The disconnect server event.
 */
public final class DisconnectEvent extends BaseOpEvent {

    public DisconnectEvent(Result result) {
        super(EventTag.OP_DISCONNECT_SERVER, result);
    }
}
