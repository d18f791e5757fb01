package com.lorbevia.im.mqtt.manager;

import com.google.common.base.Predicate;
import com.lorbevia.mango.util.Logger;

import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * A singleton class that manages the processor for processing messages.
 */
class MessageProcessorManager {
    private static final String TAG = MessageProcessorManager.class.getName();

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile MessageProcessorManager instance = null;

    private final MessageProcessor processor;

    private MessageProcessorManager(List<Predicate<String>> filters) {
        this.processor = new GeneralMessageProcessor(filters);
    }

    /**
     *
     * @param filters the message filters that user has specified, only used when the instance is first created
     * @return the instance of a manager for managing message processing
     */
    static MessageProcessorManager getInstance(List<Predicate<String>> filters) {
        // Filters only matter on the first call; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            synchronized (MessageProcessorManager.class) {
                if (instance == null) {
                    instance = new MessageProcessorManager(filters);
                }
            }
        }

        return instance;
    }

    /**
     * Dispatches the providing topic and message content to the underlying processor that has been determined
     * when initializing the instance.
     *
     * @param topic given topic that is going to be processed
     * @param msg   given message that is going to be processed
     */
    void dispatchMessage(String topic, MqttMessage msg) {
        Logger.logInfo(TAG, String.format("Receive message, topic: %s, message: %s, qos: %d", topic,
                new String(msg.getPayload()), msg.getQos()));
        // process only queues work, so this catch sees errors raised while handing over, not those
        // inside the queued task.
        try {
            processor.process(topic, msg);
        } catch (Exception e) {
            Logger.logErrorWithThrowable(TAG, String.format("Processor raised error while processing topic: %s, payload: %s", topic,
                    new String(msg.getPayload())), e);
        }
    }
}
