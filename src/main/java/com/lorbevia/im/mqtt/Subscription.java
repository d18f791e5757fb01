package com.lorbevia.im.mqtt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.im.mqtt.protocol.topic.Topic;

import java.util.Objects;

/**
 * Pairs a topic with the QoS it is subscribed at.
 */
public class Subscription {
    private final Topic topic;
    private final QoS qos;

    public Subscription(Topic topic, QoS qos) {
        this.topic = topic;
        this.qos = qos;
    }

    /**
     * Returns the topic that this Subscription specifies.
     *
     * @return the topic that this Subscription specifies.
     */
    public Topic getTopic() {
        return topic;
    }

    /**
     * Returns the QoS that this Subscription specifies.
     *
     * @return the QoS that this Subscription specifies.
     */
    public QoS getQos() {
        return qos;
    }

    @NonNull
    @Override
    public String toString() {
        // %d requires qos.value to be an integer type.
        return String.format("Topic: %s, QoS: %d", topic.getLiteral(), qos.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(topic.getLiteral(), qos.value);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof Subscription)) {
            return false;
        }

        Subscription other = (Subscription) obj;
        // Equal when topic literals match exactly and QoS values match; a null argument
        // fails the instanceof check and returns false.
        return topic.getLiteral().equals(other.topic.getLiteral()) && qos.value == other.qos.value;
    }
}
