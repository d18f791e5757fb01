/*
 * Reports the SUCCESS or FAIL result of a subscribe request, tagged OP_SUBSCRIBE_TOPIC, with the
 * subscriptions it covered.
 */
package com.lorbevia.im.api.events.mqtt;

import com.lorbevia.im.api.events.EventTag;
import com.lorbevia.im.mqtt.Subscription;

import java.util.Arrays;

/**
 * Subscribe topic operation invoked.
 */
public class SubscribeTopicEvent extends MqttOpEvent {
    private final Subscription[] subscriptions;

    public SubscribeTopicEvent(Subscription[] subscriptions, Result result) {
        super(EventTag.OP_SUBSCRIBE_TOPIC, result);
        this.subscriptions = subscriptions;
    }

    /**
     * Returns a new array each call, so callers cannot alter the held one; entries are shared.
     */
    public Subscription[] getSubscriptions() {
        return Arrays.copyOf(subscriptions, subscriptions.length);
    }
}
