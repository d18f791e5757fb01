package com.lorbevia.im.mqtt.manager;

import com.google.common.base.Predicate;
import com.lorbevia.im.util.EventBusUtils;
import com.lorbevia.mango.util.Logger;

import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * The general processor to process an incoming instant message received by MQTT internal callback.
 * Payloads matched by any filter are dropped, the rest are posted as instant messages.
 */
class GeneralMessageProcessor extends BaseMessageProcessor {
    private static final String TAG = GeneralMessageProcessor.class.getName();

    private final List<Predicate<String>> filters;

    /**
     * The constructor to set which kind of message can be passed.
     *
     * @param filters given message filters
     */
    GeneralMessageProcessor(List<Predicate<String>> filters) {
        this.filters = filters;
    }

    @Override
    public void process(String topic, MqttMessage msg) {
        // Work is queued to the single worker, so this returns at once and messages are posted in
        // arrival order.
        submit(new Runnable() {
            @Override
            public void run() {
                // Payload bytes are decoded with the platform default charset.
                String content = new String(msg.getPayload());
                // The first matching filter drops the message; an empty filter list lets every
                // message through.
                for (Predicate<String> filter : filters) {
                    if (filter.apply(content)) {
                        Logger.logInfo(TAG, String.format("Apply filter to payload: %s", content));
                        return;
                    }
                }

                Logger.logInfo(TAG, String.format("Process topic: %s, message: %s, qos: %d", topic,
                        content, msg.getQos()));
                EventBusUtils.postInstantMessage(content);
            }
        });

    }
}
