/*
 * Turns the outcome of each subscribe, unsubscribe and publish request into a log line followed by
 * one event-bus post carrying SUCCESS or FAIL. ModuleManager calls these hooks either directly on
 * the caller's thread, with a null cause when the manager hands back no token, or from a task on
 * its shared four-thread pool once the token completes or the timeout passes. Posts can therefore
 * arrive from background threads and in a different order from the requests.
 */
package com.lorbevia.im.mqtt.manager;

import androidx.annotation.Nullable;

import com.lorbevia.im.api.MqttOpts;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;
import com.lorbevia.im.util.EventBusUtils;
import com.lorbevia.mango.util.Logger;

import java.util.Arrays;

/**
 * The default module that processes general subscriptions / publications and posts their results as events.
 */
public class GeneralModule extends ModuleManager {
    private static final String TAG = GeneralModule.class.getName();

    public GeneralModule(MqttManager manager, MqttOpts opts) {
        super(manager, opts);
    }

    /**
     * Returns the class name, the same string used as the log tag.
     */
    @Override
    String module() {
        return TAG;
    }

    @Override
    void onSubscribeSucceeded(Subscription[] subscriptions) {
        Logger.logInfo(TAG, String.format("Subscribe succeeded, topics: %s", Arrays.toString(subscriptions)));
        EventBusUtils.postSubscribeTopicEvent(subscriptions, BaseOpEvent.Result.SUCCESS);
    }

    @Override
    void onSubscribeFailed(Subscription[] subscriptions, @Nullable Throwable ex) {
        // ex is null when the manager returned no token, so no cause is attached then.
        Logger.logErrorWithThrowable(TAG, String.format("Subscribe failed, topics: %s", Arrays.toString(subscriptions)), ex);
        EventBusUtils.postSubscribeTopicEvent(subscriptions, BaseOpEvent.Result.FAIL);
    }

    @Override
    void onUnsubscribeSucceeded(Subscription[] subscriptions) {
        Logger.logInfo(TAG, String.format("Unsubscribe succeeded, topics: %s", Arrays.toString(subscriptions)));
        EventBusUtils.postUnsubscribeTopicEvent(subscriptions, BaseOpEvent.Result.SUCCESS);
    }

    @Override
    void onUnsubscribeFailed(Subscription[] subscriptions, @Nullable Throwable ex) {
        Logger.logErrorWithThrowable(TAG, String.format("Unsubscribe failed, topics: %s", Arrays.toString(subscriptions)), ex);
        EventBusUtils.postUnsubscribeTopicEvent(subscriptions, BaseOpEvent.Result.FAIL);
    }

    @Override
    void onPublishSucceeded(Publication publication) {
        // The payload is decoded with the platform default charset only for this log line; the
        // posted event is built from the publication itself.
        Logger.logInfo(TAG, String.format("Publish succeeded, topic: %s, message: %s",
                publication.getTopic().getLiteral(), new String(publication.getMessage().getPayload())));
        EventBusUtils.postPublishMessageEvent(publication, BaseOpEvent.Result.SUCCESS);
    }

    @Override
    void onPublishFailed(Publication publication, @Nullable Throwable ex) {
        Logger.logErrorWithThrowable(TAG, String.format("Publish failed, topic: %s, message: %s",
                publication.getTopic().getLiteral(), new String(publication.getMessage().getPayload())), ex);
        EventBusUtils.postPublishMessageEvent(publication, BaseOpEvent.Result.FAIL);
    }
}
