/*
 * Static helpers that wrap connection results, connection state changes, subscribe, unsubscribe
 * and publish outcomes, and incoming messages into event objects. Each helper posts its event on
 * the default greenrobot EventBus. Code that reacts to these outcomes subscribes to the event
 * types and needs no reference to the client that caused them.
 */
package com.lorbevia.im.util;

import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.biz.InstantMessage;
import com.lorbevia.im.api.events.biz.TraceableInstantMessage;
import com.lorbevia.im.api.events.connection.ConnStateEvent;
import com.lorbevia.im.api.events.connection.ConnectEvent;
import com.lorbevia.im.api.events.connection.DisconnectEvent;
import com.lorbevia.im.api.events.mqtt.PublishMessageEvent;
import com.lorbevia.im.api.events.mqtt.SubscribeTopicEvent;
import com.lorbevia.im.api.events.mqtt.UnsubscribeTopicEvent;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.greenrobot.eventbus.EventBus;

public final class EventBusUtils {

    private EventBusUtils() {
    }

    public static void postConnectSuccessEvent() {
        // Same as a first connection: reconnect is false.
        postConnectSuccessEvent(false);
    }

    /**
     * Success events carry whether this was a reconnect, so subscribers can tell a restored
     * session from a new one.
     */
    public static void postConnectSuccessEvent(boolean reconnect) {
        EventBus.getDefault().post(new ConnectEvent(BaseOpEvent.Result.SUCCESS, reconnect));
    }

    public static void postConnectFailEvent() {
        EventBus.getDefault().post(new ConnectEvent(BaseOpEvent.Result.FAIL));
    }

    /**
     * Same fail event as the no-argument form, with the MQTT exception attached so subscribers can
     * read the cause.
     */
    public static void postConnectFailEvent(MqttException e) {
        ConnectEvent event = new ConnectEvent(BaseOpEvent.Result.FAIL);
        event.setException(e);
        EventBus.getDefault().post(event);
    }

    public static void postDisconnectSuccessEvent() {
        EventBus.getDefault().post(new DisconnectEvent(BaseOpEvent.Result.SUCCESS));
    }

    public static void postDisconnectFailEvent() {
        EventBus.getDefault().post(new DisconnectEvent(BaseOpEvent.Result.FAIL));
    }

    /**
     * These state events report the connection's current condition. They are separate from
     * ConnectEvent and DisconnectEvent, which report the result of an explicit operation.
     */
    public static void postConnectedEvent() {
        EventBus.getDefault().post(new ConnStateEvent(ConnStateEvent.State.CONNECTED));
    }

    public static void postDisconnectedEvent() {
        EventBus.getDefault().post(new ConnStateEvent(ConnStateEvent.State.DISCONNECTED));
    }

    public static void postConnCorruptedEvent() {
        EventBus.getDefault().post(new ConnStateEvent(ConnStateEvent.State.CORRUPTED));
    }

    /**
     * The whole subscription array goes into one event, together with a single result for the
     * batch.
     */
    public static void postSubscribeTopicEvent(Subscription[] subscriptions, BaseOpEvent.Result result) {
        EventBus.getDefault().post(new SubscribeTopicEvent(subscriptions, result));
    }

    public static void postUnsubscribeTopicEvent(Subscription[] subscriptions, BaseOpEvent.Result result) {
        EventBus.getDefault().post(new UnsubscribeTopicEvent(subscriptions, result));
    }

    /**
     * Only the publication's trace id is forwarded, not the publication itself. The publication
     * must not be null.
     */
    public static void postPublishMessageEvent(Publication publication, BaseOpEvent.Result result) {
        EventBus.getDefault().post(new PublishMessageEvent(publication.getTraceId(), result));
    }

    public static void postInstantMessage(String content) {
        EventBus.getDefault().post(new InstantMessage(content));
    }

    /**
     * Unlike postInstantMessage, this event also carries the trace id alongside the content.
     */
    public static void postTraceableInstantMessage(String content, String traceId) {
        EventBus.getDefault().post(new TraceableInstantMessage(content, traceId));
    }
}
