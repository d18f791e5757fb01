/*
 * Static entry point to the IM service, which runs over MQTT. init reads the saved IM settings
 * and, if there are any, starts IMService with connection, MQTT and processing options built here.
 * send publishes a text payload to a topic and returns the ID from publishMessage, or null on bad
 * input or error. quit unsubscribes the app and chat topics, releases the subscriber and exits the
 * service, in that order.
 */
package com.lorbevia.mango.data.im;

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
import com.lorbevia.mango.data.im.topic.TopicSubscriber;
import com.lorbevia.mango.data.model.IMSettings;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.repository.IMSettingsRepo;
import com.lorbevia.mango.util.Logger;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * IM客户端
 */
public class IMClient {
    public static final String TAG = "IMClient";

    /**
     * IM客户端初始化.
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // With no saved settings there are no MQTT credentials, so IMService is not started at
        // all.
        IMSettingsRepo imSettingRepo = new IMSettingsRepo();
        IMSettings imSettings = imSettingRepo.load();
        if (imSettings != null) {
            IMService im = IMService.getInstance();
            im.init(context.getApplicationContext(), getConnOpts(), getMqttOpts(imSettings), getProcessOpts());
        }
    }

    private static ConnOpts getConnOpts() {
        // The IM server address is fetched from this endpoint under the current base URL, with at
        // most 3 fetch retries.
        return new ConnOpts(BaseUrlManager.getBaseUrl() + "/im/get/url")
                .setImSettingMaxFetchRetry(3);
    }

    private static MqttOpts getMqttOpts(IMSettings settings) {
        // Username, password and client ID come from the saved settings; the keep-alive and
        // connect timeout are passed as 15000 and 10000.
        return new MqttOpts(settings.getUsername(), settings.getPwd(), settings.getClientId())
                .setMqttOpTimeout(5)
                .setKeepAlive(15 * 1000)
                .setConnectTimeout(10 * 1000);
    }

    private static ProcessOpts getProcessOpts() {
        // The one filter added returns false for every publication it is given.
        return new ProcessOpts()
                .addFilter(pub -> false);
    }

    /**
     * IM发送消息.
     *
     * @param topic   topic
     * @param payload 内容
     * @return 消息ID
     */
    public static String send(Topic topic, String payload) {
        return send(topic, payload, false, QoS.EXACTLY_ONCE);
    }

    public static String send(Topic topic, String payload, boolean retain) {
        return send(topic, payload, retain, QoS.EXACTLY_ONCE);
    }

    public static String send(Topic topic, String payload, boolean retain, QoS qos) {
        // A null topic, or an empty or null payload, returns null before anything is sent or
        // logged.
        if (topic == null || TextUtils.isEmpty(payload)) {
            return null;
        }

        MqttMessage message = new MqttMessage(payload.getBytes());
        // Relies on QoS declaration order matching MQTT levels, so EXACTLY_ONCE gives ordinal 2.
        message.setQos(qos.ordinal());
        Publication pub = new Publication(topic, message);
        try {
            // The whole publication, payload included, is written to the info log as JSON.
            Logger.logInfo(TAG, "send msg:" + new Gson().toJson(pub));
            return IMService.getInstance().publishMessage(pub, retain);
        } catch (Exception e) {
            Logger.logInfo(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 退出IM.
     */
    public static void quit() {
        // Steps run in order; if one throws, the rest are skipped, including exitApp, and only the
        // message is logged.
        try {
            TopicSubscriber.unsubAppTopic();
            TopicSubscriber.unsubChatTopic();
            TopicSubscriber.release();
            IMService im = IMService.getInstance();
            im.exitApp();
        } catch (Exception e) {
            Logger.logInfo(TAG, e.getMessage());
        }
    }
}
