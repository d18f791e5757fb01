/*
 * Wraps one Paho Android MQTT client. `connect` creates the client and must run before
 * `subscribe`, `unsubscribe` or `publish`; otherwise those three throw IllegalStateException. Each
 * operation starts an asynchronous request, returns its token wrapped in an Optional (absent when
 * no request was made), and reports the outcome through EventBusUtils events and the log. Topics
 * the broker confirms are kept in a shared set. The nested callback replays that set after an
 * automatic reconnect and passes every incoming message to MessageProcessorManager, using the
 * filters from the ProcessOpts given to `connect`.
 */
package com.lorbevia.im.mqtt.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.lorbevia.im.api.MqttOpts;
import com.lorbevia.im.api.ProcessOpts;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;
import com.lorbevia.im.util.EventBusUtils;
import com.lorbevia.mango.util.Logger;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttManager {
    private static final String TAG = MqttManager.class.getName();
    private String uri;
    private MqttOpts mqttOpts;
    private MqttAndroidClient mqttClient;
    /**
     * Holds subscriptions the broker acknowledged. Entries are added only in the subscribe success
     * listener and removed before an unsubscribe request is sent. A copy-on-write set lets the
     * reconnect callback take a snapshot while listener threads change it.
     */
    private CopyOnWriteArraySet<Subscription> currentActiveSubscriptions = new CopyOnWriteArraySet<>();

    public MqttManager(String uri, @NonNull MqttOpts mqttOpts) {
        this.uri = uri;
        this.mqttOpts = mqttOpts;
    }

    /**
     * 连接.
     *
     * @param appContext    The Android application context.
     * @param opts          process Options
     * @return Optional     mqtt token
     */
    public Optional<IMqttToken> connect(Context appContext, ProcessOpts opts) {
        // Every call releases any previous client, then builds a new client and overwrites the
        // field, so later calls act on the most recent client.
        if (mqttClient != null) {
            try {
                mqttClient.disconnect();
            } catch (Exception e) {
                Logger.logWarn(TAG, "Previous mqtt client disconnection error: " + e.toString());
            }
            try {
                mqttClient.close();
                mqttClient.unregisterResources();
            } catch (Exception e) {
                Logger.logWarn(TAG, "Previous mqtt client release error: " + e.toString());
            }
        }
        mqttClient = new MqttAndroidClient(appContext, uri, mqttOpts.getClientId());
        MqttConnectOptions mqConOpt = new MqttConnectOptions();
        mqConOpt.setUserName(mqttOpts.getUsername());
        // The password is converted without a null check, so MqttOpts must supply a non-null
        // password.
        mqConOpt.setPassword(mqttOpts.getPassword().toCharArray());
        mqConOpt.setAutomaticReconnect(true);
        if (mqttOpts.getReconnectInterval() > 0) {
            // The configured interval is passed through unchanged as the maximum reconnect delay.
            // When it is zero or negative, the client keeps its own default.
            mqConOpt.setMaxReconnectDelay((int) mqttOpts.getReconnectInterval());
        }
        mqConOpt.setCleanSession(mqttOpts.isCleanSession());
        // The cast binds before the division, and the result is integer division: a keep-alive of
        // 60000 gives 60 seconds, and 1500 gives 1.
        mqConOpt.setKeepAliveInterval((int) mqttOpts.getKeepAlive() / 1000);
        mqConOpt.setConnectionTimeout((int) (mqttOpts.getConnectTimeout() / 1000));
        // A will is registered only when both topic and payload exist. Only then are the will QoS
        // and retain flag read.
        if (mqttOpts.getLastWillTopic() != null && mqttOpts.getLastWillPayload() != null) {
            mqConOpt.setWill(mqttOpts.getLastWillTopic().getLiteral(), mqttOpts.getLastWillPayload(),
                    mqttOpts.getLastWillQoS().value, mqttOpts.isLastWillRetain());
        }
        // The callback is attached before connecting, so `connectComplete` also fires for the
        // first connection, not only for reconnects.
        mqttClient.setCallback(new InternalMqttCallImpl(this, opts.getFilters()));
        IMqttToken mqttToken = null;
        try {
            // On a first successful connection, this listener and `connectComplete` each post a
            // success event, the latter with `reconnect` false.
            mqttToken = mqttClient.connect(mqConOpt, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    EventBusUtils.postConnectSuccessEvent();
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    // These two reason codes make the failure count as benign. It is logged as a
                    // warning and no events are posted.
                    boolean isConnError = throwable instanceof MqttException
                            && (((MqttException) throwable).getReasonCode() == 32110 ||
                            ((MqttException) throwable).getReasonCode() == 32100);
                    //skip connect in progress && mqtt is already connected
                    if (isConnError) {
                        Logger.logWarn(TAG, throwable.getMessage());
                    } else {
                        Logger.logErrorWithThrowable(TAG, "Fail to connect to IM server", throwable);
                        // For any other failure, a corrupted-connection event is posted before the
                        // failure event. The failure event carries the exception only when it is
                        // an MqttException.
                        EventBusUtils.postConnCorruptedEvent();
                        if (throwable instanceof MqttException) {
                            EventBusUtils.postConnectFailEvent((MqttException) throwable);
                        } else {
                            EventBusUtils.postConnectFailEvent();
                        }
                    }
                }
            });
        } catch (MqttException e) {
            // A synchronous failure posts only the failure event, with no corrupted-connection
            // event, and the method returns absent.
            Logger.logErrorWithThrowable(TAG, "Connection error", e);
            EventBusUtils.postConnectFailEvent(e);
        }
        return Optional.fromNullable(mqttToken);
    }

    /**
     * 取消连接.
     * @return IMqttToken
     */
    public Optional<IMqttToken> disconnect() {
        // Disconnecting does not close or clear the client. Later calls to `subscribe`,
        // `unsubscribe` or `publish` still pass the null check and go to the same client.
        if (this.mqttClient == null) {
            Logger.logWarn(TAG, "Aborting mqtt disconnection, no initialized mqtt client.");
            return Optional.absent();
        }
        if (!mqttClient.isConnected()) {
            Logger.logWarn(TAG, "Aborting mqtt disconnection, connection has been closed");
            return Optional.absent();
        }

        IMqttToken iMqttToken = null;
        try {
            iMqttToken = mqttClient.disconnect();
        } catch (MqttException e) {
            Logger.logErrorWithThrowable(TAG, "Disconnection error", e);
            EventBusUtils.postDisconnectFailEvent();
        }
        return Optional.fromNullable(iMqttToken);
    }

    /**
     * 订阅消息.
     * @param subscriptions Subscriptions
     * @return IMqttToken
     */
    public Optional<IMqttToken> subscribe(final Subscription[] subscriptions) {
        if (this.mqttClient == null) {
            Logger.logError(TAG, "Subscribe failed, mqtt client is not initialized");
            throw new IllegalStateException("MQTT client not initialized");
        }

        // An empty or null array returns absent without contacting the broker, whereas
        // `unsubscribe` throws for the same input. The reconnect path relies on this: with no
        // active subscriptions, the snapshot has length 0 and nothing is sent.
        if (subscriptions == null || subscriptions.length <= 0) {
            Logger.logWarn(TAG, "Subscribe failed, subscriptions is empty, aborting");
            return Optional.absent();
        }

        // The client takes parallel arrays of topics and qos
        final String[] topics = new String[subscriptions.length];
        final int[] qos = new int[subscriptions.length];
        for (int i = 0; i < subscriptions.length; i++) {
            Subscription sub = subscriptions[i];
            topics[i] = sub.getTopic().getLiteral();
            qos[i] = sub.getQos().value;
        }

        IMqttToken subsToken = null;
        try {
            subsToken = mqttClient.subscribe(topics, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    Logger.logInfo(TAG, "Subscribe topics successfully, topics: "
                            + Arrays.toString(topics) + " qos: " + Arrays.toString(qos));
                    // The set changes only after the broker acknowledges, so a topic whose
                    // subscription fails is never replayed on reconnect. Re-adding an entry during
                    // a reconnect replay does not duplicate it when Subscription's equals matches.
                    addSubscriptions(subscriptions);
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    Logger.logErrorWithThrowable(TAG, "Fail to subscribe topics", throwable);
                }
            });
        } catch (Exception e) {
            Logger.logErrorWithThrowable(TAG, "Subscribe topics error: " + e.toString(), e);
        }

        return Optional.fromNullable(subsToken);
    }

    public Subscription[] getCurrentActiveSubscriptions() {
        // Returns a snapshot array. Later changes to the set do not affect an array already
        // returned.
        return currentActiveSubscriptions.toArray(new Subscription[0]);
    }

    /**
     * 取消订阅.
     * @param  subscriptions Subscriptions
     * @return IMqttToken
     */
    public Optional<IMqttToken> unsubscribe(final Subscription[] subscriptions) {
        if (this.mqttClient == null) {
            Logger.logError(TAG, "Unsubscribe failed, mqtt client is not initialized");
            throw new IllegalStateException("MQTT client not initialized");
        }

        if (subscriptions == null || subscriptions.length <= 0) {
            Logger.logError(TAG, "Unsubscribe failed, subscriptions is empty.");
            throw new IllegalArgumentException("MQTT subscriptions is empty");
        }

        // Entries leave the set before the request is sent, so they are dropped from reconnect
        // replay even if the broker then rejects the unsubscribe.
        removeSubscriptions(subscriptions);

        final String[] topics = new String[subscriptions.length];
        for (int i = 0; i < subscriptions.length; i++) {
            Subscription sub = subscriptions[i];
            topics[i] = sub.getTopic().getLiteral();
        }
        IMqttToken unsubsToken = null;
        // 取消订阅
        try {
            // The listener only logs. Unlike `publish`, no event is posted for either outcome.
            unsubsToken = mqttClient.unsubscribe(topics, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    Logger.logInfo(TAG, "Unsubscribe topics successfully, topics: " + Arrays.toString(topics));
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    Logger.logErrorWithThrowable(TAG, "Fail to unsubscribe topics", throwable);
                }
            });
        } catch (MqttException e) {
            Logger.logErrorWithThrowable(TAG, "Unsubscribe topics error: " + e.toString(), e);
        }
        return Optional.fromNullable(unsubsToken);
    }

    /**
     * 发送消息.
     * @param publication Publication
     * @return IMqttToken
     */
    public Optional<IMqttToken> publish(final Publication publication) {
        if (this.mqttClient == null) {
            Logger.logError(TAG, "publish failed, mqtt client is not initialized");
            throw new IllegalStateException("MQTT client not initialized");
        }

        if (publication == null) {
            Logger.logError(TAG, "publish failed, publication is empty");
            throw new IllegalArgumentException("MQTT publication is empty");
        }

        IMqttToken publicationToken = null;
        try {
            // The payload comes from `publication.getMessage()` unchanged. The topic is taken
            // again inside the listeners for logging and for the event.
            publicationToken = mqttClient.publish(publication.getTopic().getLiteral(), publication.getMessage(),
                    null, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken iMqttToken) {
                            Logger.logInfo(TAG, "Publish message successfully, topic: " + publication.getTopic().getLiteral());
                            EventBusUtils.postPublishMessageEvent(publication, BaseOpEvent.Result.SUCCESS);
                        }

                        @Override
                        public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                            Logger.logErrorWithThrowable(TAG, "Fail to publish message to topic: "
                                    + publication.getTopic().getLiteral(), throwable);
                            EventBusUtils.postPublishMessageEvent(publication, BaseOpEvent.Result.FAIL);
                        }
                    });
        } catch (MqttException e) {
            // A synchronous failure is logged only. No publish event is posted, so callers see
            // just the absent result.
            Logger.logErrorWithThrowable(TAG, "Publish message error: " + e.toString(), e);
        }
        return Optional.fromNullable(publicationToken);
    }

    /**
     * 增加订阅.
     *
     * @param subscriptions Subscription
     */
    private void addSubscriptions(Subscription[] subscriptions) {
        currentActiveSubscriptions.addAll(Arrays.asList(subscriptions));
    }

    /**
     * 删除订阅.
     *
     * @param subscriptions Subscription
     */
    private void removeSubscriptions(Subscription[] subscriptions) {
        currentActiveSubscriptions.removeAll(Arrays.asList(subscriptions));
    }

    /**
     * A static nested class that keeps an explicit reference to its manager so it can
     * re-subscribe. It also holds the filter list, which it passes on for every incoming message.
     */
    private static class InternalMqttCallImpl implements MqttCallbackExtended {
        private static final String TAG = MqttManager.InternalMqttCallImpl.class.getName();
        private final MqttManager manager;
        private final List<Predicate<String>> filters;

        InternalMqttCallImpl(MqttManager manager, List<Predicate<String>> filters) {
            this.manager = manager;
            this.filters = filters;
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // For example, after a reconnect with two active subscriptions, both topics are sent
            // again in one subscribe request. When the set is empty, `subscribe` returns absent.
            if (reconnect) {
                Logger.logInfo(TAG, "Re-connected to server: " + serverURI);
                // Re-subscribe to values
                manager.subscribe(manager.getCurrentActiveSubscriptions());
            } else {
                Logger.logInfo(TAG, "Connected to server: " + serverURI);
            }
            // The flagged success event and the connected event are both posted for first
            // connections and for reconnects alike.
            EventBusUtils.postConnectSuccessEvent(reconnect);
            EventBusUtils.postConnectedEvent();
        }

        @Override
        public void connectionLost(Throwable cause) {
            // A non-null cause is reported as a corrupted connection and returns early, so the
            // disconnected event is posted only when the cause is null.
            if (cause != null) {
                Logger.logWarn(TAG, "Connection lost " + cause.toString());
                EventBusUtils.postConnCorruptedEvent();
                return;
            }

            //disconnect to server actually
            EventBusUtils.postDisconnectedEvent();
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            // The processor manager is looked up with the same filter list for each message. Any
            // exception thrown during dispatch propagates out of this callback to the client.
            MessageProcessorManager.getInstance(filters).dispatchMessage(topic, message);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
            //nothing to do
        }
    }
}
