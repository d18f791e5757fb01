/*
 * Gathers MQTT connection settings. Credentials and client id are fixed by the constructor.
 * Timeouts, keep-alive, reconnect interval, session cleaning and an optional last-will message
 * each keep a default until changed. Most setters return this so calls can be chained, though
 * setCleanSession returns void.
 */
package com.lorbevia.im.api;

import androidx.annotation.NonNull;

import com.lorbevia.im.mqtt.QoS;
import com.lorbevia.im.mqtt.protocol.topic.Topic;

import java.util.Arrays;

public final class MqttOpts {

    /**
     * Starting value for both opTimeoutMs and connectTimeout.
     */
    public static final long DEFAULT_OP_TIMEOUT_MS = 60000;
    public static final long DEFAULT_KEEP_ALIVE = 30000;

    /**
     * Multiplier from seconds to milliseconds, used by the setters that take seconds.
     */
    private static final long DEFAULT_TIME_UNIT = 1000;

    private long opTimeoutMs = DEFAULT_OP_TIMEOUT_MS;
    private long connectTimeout = DEFAULT_OP_TIMEOUT_MS;
    /**
     * Last-will QoS and retain defaults, kept until their own setters are called; setLastWill does
     * not change them.
     */
    private QoS lastWillQoS = QoS.EXACTLY_ONCE;
    private boolean lastWillRetain = true;
    private boolean cleanSession = true;
    private long keepAlive = DEFAULT_KEEP_ALIVE;
    private long reconnectInterval;

    private final String username;
    private final String password;
    private final String clientId;

    private Topic lastWillTopic;
    private byte[] lastWillPayload;

    public MqttOpts(String username, String password, String clientId) {
        this.username = username;
        this.password = password;
        this.clientId = clientId;
    }

    /**
     * Takes seconds: setMqttOpTimeout(10) stores 10000, which getOpTimeoutMs then returns.
     */
    public MqttOpts setMqttOpTimeout(long mqttOpTimeoutS) {
        this.opTimeoutMs = mqttOpTimeoutS * DEFAULT_TIME_UNIT;
        return this;
    }

    /**
     * Keeps the array reference given, not a copy; only the getter copies.
     */
    public MqttOpts setLastWill(@NonNull Topic topic, @NonNull byte[] payload) {
        this.lastWillTopic = topic;
        this.lastWillPayload = payload;
        return this;
    }

    public MqttOpts setLastWillQoS(QoS lastWillQoS) {
        this.lastWillQoS = lastWillQoS;
        return this;
    }

    public MqttOpts setLastWillRetain(boolean lastWillRetain) {
        this.lastWillRetain = lastWillRetain;
        return this;
    }

    public long getOpTimeoutMs() {
        return opTimeoutMs;
    }

    public String getClientId() {
        return clientId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public Topic getLastWillTopic() {
        return lastWillTopic;
    }

    /**
     * Returns a copy, so changing the returned array leaves the stored payload untouched.
     */
    public byte[] getLastWillPayload() {
        return Arrays.copyOf(lastWillPayload, lastWillPayload.length);
    }

    public QoS getLastWillQoS() {
        return lastWillQoS;
    }

    public boolean isLastWillRetain() {
        return lastWillRetain;
    }

    public boolean isCleanSession() {
        return cleanSession;
    }

    public void setCleanSession(boolean cleanSession) {
        this.cleanSession = cleanSession;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * Stores its argument unscaled, unlike setMqttOpTimeout, although both fields start from the
     * same default.
     */
    public MqttOpts setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /**
     * Takes seconds and stores milliseconds, as setMqttOpTimeout does.
     */
    public MqttOpts setKeepAliveInterval(long keepAliveS) {
        this.keepAlive = keepAliveS * DEFAULT_TIME_UNIT;
        return this;
    }

    /**
     * The longest wait, in milliseconds, between two automatic reconnect attempts; 0 keeps
     * Paho's default.
     */
    public MqttOpts setReconnectInterval(long reconnectInterval) {
        this.reconnectInterval = reconnectInterval;
        return this;
    }

    public long getReconnectInterval() {
        return reconnectInterval;
    }

    public long getKeepAlive() {
        return keepAlive;
    }

    /**
     * Stores the value as given, with no seconds-to-milliseconds scaling: setKeepAlive(30) keeps
     * 30, while setKeepAliveInterval(30) keeps 30000.
     */
    public MqttOpts setKeepAlive(long keepAlive) {
        this.keepAlive = keepAlive;
        return this;
    }
}
