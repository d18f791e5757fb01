package com.lorbevia.im.mqtt;

/**
 * MQTT quality of service levels; value is the level sent on the wire.
 */
public enum QoS {
    AT_MOST_ONCE(0), AT_LEAST_ONCE(1), EXACTLY_ONCE(2);

    public final int value;

    QoS(int value) {
        this.value = value;
    }
}
