/*
 * Reports the SUCCESS or FAIL result of an unsubscribe request, tagged OP_UNSUBSCRIBE_TOPIC, with
 * the subscriptions it covered.
 */
package com.lorbevia.im.api.events.mqtt;

import com.lorbevia.im.api.events.EventTag;
import com.lorbevia.im.mqtt.Subscription;

import java.util.Arrays;

/**
 * Unsubscribe topic operation invoked.
 */
public class UnsubscribeTopicEvent extends MqttOpEvent {
    private final Subscription[] subscriptions;

    public UnsubscribeTopicEvent(Subscription[] subscriptions, Result result) {
        super(EventTag.OP_UNSUBSCRIBE_TOPIC, result);
        this.subscriptions = subscriptions;
    }

    /**
     * Returns a new array each call, so callers cannot alter the held one; the entries themselves
     * are shared.
     */
    public Subscription[] getSubscriptions() {
        return Arrays.copyOf(subscriptions, subscriptions.length);
    }
}
