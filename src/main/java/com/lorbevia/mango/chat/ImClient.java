/*
 * Connects the app to the IM service singleton and publishes messages through it; all members are
 * static and the only shared state is that singleton. start loads stored IM settings and, only
 * when some exist, initialises the service with a settings-URL config, MQTT connection options and
 * a message filter, then registers an ImMessageHandler as the listener. send and sendMessage turn
 * text into an MQTT message and publish it, while stop exits the service; stop and sendMessage log
 * exceptions instead of rethrowing them.
 */
package com.lorbevia.mango.chat;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbevia.im.api.ConnOpts;
import com.lorbevia.im.api.IMService;
import com.lorbevia.im.api.MqttOpts;
import com.lorbevia.im.api.ProcessOpts;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.QoS;
import com.lorbevia.im.mqtt.protocol.topic.Topic;
import com.lorbevia.mango.data.model.IMSettings;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.repository.IMSettingsRepo;
import com.lorbevia.mango.util.Logger;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class ImClient {

    /**
     * The endpoint is read from BaseUrlManager on each call, so the base URL current at start is
     * the one used; the fetch retry limit is set to 3.
     */
    private static ConnOpts buildUrlClient() {
        ConnOpts urlClient = new ConnOpts(BaseUrlManager.getBaseUrl() + "/im/get/url");
        urlClient.setImSettingMaxFetchRetry(3);
        return urlClient;
    }

    /**
     * Username, password and client id come from the stored settings unchanged; keep-alive 5,
     * connect timeout 15000 and reconnect interval 10000 are in whatever units MqttOpts defines.
     */
    private static MqttOpts buildConnectOptions(IMSettings settings) {
        MqttOpts options = new MqttOpts(settings.getUsername(), settings.getPwd(), settings.getClientId());
        options.setKeepAliveInterval(5L);
        options.setConnectTimeout(15000L);
        options.setReconnectInterval(10000L);
        return options;
    }

    private static ProcessOpts createFilter() {
        // Never skip incoming messages.
        ProcessOpts filter = new ProcessOpts();
        filter.addFilter(s -> false);
        return filter;
    }

    /**
     * When no settings are stored, the service is neither initialised nor given a listener. The
     * application context is passed on rather than the caller's context, so a passed-in Activity
     * is not handed to the service.
     */
    public static void start(Context context) {
        IMSettingsRepo repo = new IMSettingsRepo();
        IMSettings settings = repo.load();
        if (settings != null) {
            IMService.getInstance().init(context.getApplicationContext(),
                    buildUrlClient(),
                    buildConnectOptions(settings),
                    createFilter()
            );
            IMService.getInstance().setMessageListener(new ImMessageHandler());
        }
    }

    /**
     * Any failure while exiting is logged at info level with only the exception message and is not
     * rethrown.
     */
    public static void stop() {
        try {
            IMService.getInstance().exitApp();
        } catch (Exception e) {
            Logger.logInfo("IMClient", e.getMessage());
        }
    }

    /**
     * Defaults are not retained and QoS.EXACTLY_ONCE.
     */
    public static String send(Topic topic, String content) {
        return sendMessage(topic, content, false, QoS.EXACTLY_ONCE);
    }

    /**
     * Returns null without publishing when topic is null or content is null or empty, and also
     * when publishing throws; otherwise it returns whatever publishMessage returns. The body bytes
     * use the platform default charset.
     */
    public static String sendMessage(Topic topic, String content, boolean retain, QoS qos) {
        if (topic == null || TextUtils.isEmpty(content)) {
            return null;
        }
        MqttMessage message = new MqttMessage(content.getBytes());
        // Passes the constant's ordinal, so reordering QoS changes the value sent.
        message.setQos(qos.ordinal());
        Publication imMessage = new Publication(topic, message);
        try {
            // The whole Publication is serialised with Gson for the log on every send; an
            // exception from that serialisation also lands in the catch and returns null.
            Logger.logInfo("IMClient", "send msg:" + new Gson().toJson(imMessage));
            return IMService.getInstance().publishMessage(imMessage, retain);
        } catch (Exception e) {
            Logger.logInfo("IMClient", e.getMessage());
            return null;
        }
    }
}
