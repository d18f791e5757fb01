package com.lorbevia.im.mqtt.protocol.topic;

/**
 * An MQTT topic, known by its literal name.
 */
public interface Topic {
    String getLiteral();
}
