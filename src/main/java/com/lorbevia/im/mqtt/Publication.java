package com.lorbevia.im.mqtt;

import com.lorbevia.im.mqtt.protocol.topic.Topic;

import org.apache.commons.lang3.RandomStringUtils;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Object wrapper for publishing data. Better to give a traceId for the publication to identify individual publication.
 */
public class Publication {
    /**
     * All three fields are fixed at construction; no argument is checked.
     */
    private final MqttMessage message;
    private final Topic topic;
    private final String traceId;

    /**
     * The constructor set a randomly generated alphabets string to the publication.
     *
     * @param topic   given topic
     * @param message given message
     */
    public Publication(Topic topic, MqttMessage message) {
        // The default trace ID is 15 random letters from a–z and A–Z, giving 52^15 (about 5.5e25)
        // values; uniqueness is likely but not checked.
        this(topic, message, RandomStringUtils.randomAlphabetic(15));
    }

    /**
     * A constructor to set specific traceId to the publication.
     *
     * @param topic   given topic
     * @param message given message
     * @param traceId given trace id for the publication
     */
    public Publication(Topic topic, MqttMessage message, String traceId) {
        this.topic = topic;
        this.message = message;
        this.traceId = traceId;
    }

    /**
     * Returns the topic that this Publication specifies.
     *
     * @return the topic that this Publication specifies.
     */
    public Topic getTopic() {
        return topic;
    }

    /**
     * Returns the held message itself, not a copy, so changes to it are seen here too.
     */
    public MqttMessage getMessage() {
        return message;
    }

    /**
     * Returns the trace id that this Publication specifies.
     *
     * @return the trace id that this Publication specifies.
     */
    public String getTraceId() {
        return traceId;
    }
}
