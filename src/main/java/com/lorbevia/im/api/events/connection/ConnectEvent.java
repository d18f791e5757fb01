package com.lorbevia.im.api.events.connection;

import com.google.common.base.Optional;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.EventTag;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * The connect server event. To check details about the error during connect to IM server, simply check
 * the connect exception.
 */
public final class ConnectEvent extends BaseOpEvent {
    private final boolean reconnect;

    /**
     * Not final: it is attached after construction through setException, and stays null on success
     * or when never set.
     */
    private MqttException exception;

    public ConnectEvent(Result result, boolean reconnect) {
        super(EventTag.OP_CONNECT_SERVER, result);
        this.reconnect = reconnect;
    }

    /**
     * Shorthand for a first connect attempt: reconnect is always false.
     */
    public ConnectEvent(Result result) {
        super(EventTag.OP_CONNECT_SERVER, result);
        this.reconnect = false;
    }

    /**
     *
     * @return true if the event is for reconnect, false if it is a brand new connect try
     */
    public boolean isReconnect() {
        return reconnect;
    }

    /**
     * A setter for exception while executing connect operation
     *
     * @param exception exception while connecting
     */
    public void setException(MqttException exception) {
        this.exception = exception;
    }

    /**
     *
     * @return the optional held @MqttException
     */
    public Optional<MqttException> getException() {
        // Absent when no exception was set.
        return Optional.fromNullable(exception);
    }
}
