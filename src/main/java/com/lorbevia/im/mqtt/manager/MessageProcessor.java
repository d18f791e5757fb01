package com.lorbevia.im.mqtt.manager;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Processor interface definition for processing an incoming message.
 */
interface MessageProcessor {
    /**
     * Process the given message.
     *
     * @param topic given topic
     * @param msg   given message
     */
    void process(String topic, MqttMessage msg);
}
