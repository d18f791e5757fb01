package com.lorbevia.im.mqtt.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Basic message processor that uses a thread executor to process messages.
 */
abstract class BaseMessageProcessor implements MessageProcessor {
    private final ExecutorService executorService;

    BaseMessageProcessor() {
        // One worker thread per processor, so submitted tasks run one at a time in submission
        // order.
        this.executorService = Executors.newSingleThreadExecutor();
    }

    void submit(Runnable runnableTask) {
        this.executorService.submit(runnableTask);
    }
}
