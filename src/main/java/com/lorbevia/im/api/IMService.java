package com.lorbevia.im.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lorbevia.im.api.events.biz.InstantMessage;
import com.lorbevia.im.client.MessageListener;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;
import com.lorbevia.im.mqtt.manager.GeneralModule;
import com.lorbevia.im.mqtt.manager.IMSettingFetcher;
import com.lorbevia.im.mqtt.manager.MqttManager;
import com.lorbevia.im.util.EventBusUtils;
import com.lorbevia.mango.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Process-wide singleton. It counts as ready only once both manager and generalModule are set.
 */
public final class IMService {

    private static final String TAG = IMService.class.getName();
    private static final IMService INSTANCE = new IMService();

    private MqttManager manager;
    private GeneralModule generalModule;
    private MessageListener messageListener;
    private volatile boolean initializing;

    private IMService() {
    }

    public boolean isServiceReady() {
        return manager != null && generalModule != null;
    }

    public static IMService getInstance() {
        return INSTANCE;
    }

    public void init(
            /**
             * android基础运行上下文
             */
            Context context,
            /**
             * web-mqtt request server 参数
             */
            @NonNull
            ConnOpts connOpts,
            /**
             * mqtt 连接参数
             */
            @NonNull
            MqttOpts mqttOpts,

            /**
             * 消息处理 参数
             */
            @NonNull
            ProcessOpts processOpts) {

        if (manager != null || initializing) {
            Logger.logWarn(TAG, "Mqtt manager has been initialized, aborting re-initialization.");
            return;
        }

        // Setup is asynchronous, so init returns before the fetch finishes. Until onFetched runs,
        // every method that checks with allowNotInit false throws.
        initializing = true;
        new IMSettingFetcher(new IMSettingFetcher.FetchCallback() {
            @Override
            public void onFetched(IMSettingFetcher.IMServerResponse setting) {
                // generalModule exists before connect, so the connect event's subscribers find
                // the service ready.
                manager = new MqttManager(setting.getUrl(), mqttOpts);
                initializing = false;
                generalModule = new GeneralModule(manager, mqttOpts);
                manager.connect(context, processOpts);
            }

            @Override
            public void onFailed() {
                // On failure nothing is assigned. The failure is reported only through this event.
                initializing = false;
                EventBusUtils.postConnectFailEvent();
            }
        }).fetch(connOpts);
    }

    /**
     * Hands every instant message that passed the filters to the listener, on the thread that
     * processes inbound messages.
     */
    public void setMessageListener(MessageListener listener) {
        messageListener = listener;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onInstantMessage(InstantMessage message) {
        if (messageListener != null) {
            messageListener.onMessage(message);
        }
    }

    /**
     * Clears both fields, so isServiceReady turns false and init can run again, also while a
     * fetch that an earlier user's init started is still under way.
     */
    private void destroy() {
        initializing = false;
        if (manager != null) {
            manager.disconnect();
            manager = null;
            generalModule = null;
        }
    }

    /**
     * Actions that need to be done when enter main app.
     *
     * @param subscriptions subscribe as enter app
     */
    public void enterApp(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);
        generalModule.subscribe(subscriptions);
    }

    /**
     * Actions that need to be done when exit main app.
     */
    public void exitApp() {
        // This variant tolerates an uninitialized service: it only logs and then tears down
        // whatever exists.
        exitApp(true);
    }

    /**
     * Actions that need to be done when exit main app.
     *
     * @param allowUninitialized just a ready check before destroy
     */
    public void exitApp(boolean allowUninitialized) {
        checkServiceReadyOrThrow(allowUninitialized);
        // Needed because with allowUninitialized true the check above returns without throwing.
        if (generalModule != null) {
            generalModule.unsubscribeAll();
        }
        destroy();
    }

    /**
     * Actions that need to be done when enter a room/show/etc.
     *
     * @param subscriptions subscribe the group topic
     */
    public void enterRoom(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);
        generalModule.subscribe(subscriptions);
    }

    /**
     * Actions that need to be done when exit a room/show/etc.
     *
     * @param subscriptions unsubscribe the group topic
     */
    public void exitRoom(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);
        generalModule.unsubscribe(subscriptions);
    }

    /**
     * Subscribe some general topics that not in main/group topic.
     *
     * @param subscriptions subscription used to subscribe
     */
    public void generalSubscribe(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);
        generalModule.subscribe(subscriptions);
    }

    /**
     * Unsubscribe some general topics that not in main/group topic.
     *
     * @param subscriptions subscription used to unsubscribe
     */
    public void generalUnsubscribe(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);
        generalModule.unsubscribe(subscriptions);
    }

    public String publishMessage(Publication publication) {
        return publishMessage(publication, false);
    }

    /**
     * Publish a message.
     *
     * @param trace whether enable the status trace of message
     * @return the trace id of the publication
     */
    public String publishMessage(Publication publication, boolean trace) {
        checkServiceReadyOrThrow(false);
        if (trace) {
            // Decodes the payload with the platform default charset. The trace event is posted
            // before the message is published.
            String content = new String(publication.getMessage().getPayload());
            EventBusUtils.postTraceableInstantMessage(publication.getTraceId(), content);
        }
        generalModule.publish(publication);
        // The trace id is returned whether or not tracing was requested.
        return publication.getTraceId();
    }

    /**
     * Logs a warning whenever the service is not ready, and throws only when allowNotInit is
     * false.
     */
    private void checkServiceReadyOrThrow(boolean allowNotInit) {
        if (!isServiceReady()) {
            Logger.logWarn(TAG, "Service has not been initialized");
            if (!allowNotInit)
                throw new RuntimeException("Uninitialized service");
        }
    }
}
