/*
 * Carries a server connection state to listeners; every instance is tagged
 * STATE_SERVER_CONNECTION, so it can be told apart from operation and message events by tag alone.
 */
package com.lorbevia.im.api.events.connection;

import com.lorbevia.im.api.events.BaseEvent;
import com.lorbevia.im.api.events.EventTag;

/**
 * The state of connection to IM server.
 */
public class ConnStateEvent extends BaseEvent {
    private final State state;

    public ConnStateEvent(State state) {
        super(EventTag.STATE_SERVER_CONNECTION);
        this.state = state;
    }

    public State getState() {
        return state;
    }

    public enum State {
        CONNECTED, DISCONNECTED, CORRUPTED, STOP
    }
}
