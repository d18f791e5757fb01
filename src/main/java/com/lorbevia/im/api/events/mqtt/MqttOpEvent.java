package com.lorbevia.im.api.events.mqtt;

import com.lorbevia.im.api.events.BaseOpEvent;

/**
 * MQTT operation events when executing them.
 */
public abstract class MqttOpEvent extends BaseOpEvent {
    /**
     * Package-private, so only event classes in this package can extend it.
     */
    MqttOpEvent(String tag, Result result) {
        super(tag, result);
    }
}
