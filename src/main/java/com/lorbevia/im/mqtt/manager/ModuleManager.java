package com.lorbevia.im.mqtt.manager;

import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.lorbevia.im.api.MqttOpts;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;
import com.lorbevia.mango.util.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Top level class for managing subscription / publication operations for different modules.
 *
 * Subclasses implement the callbacks invoked when subscribe / unsubscribe / publish operations succeed or fail.
 */
abstract class ModuleManager {
    private static final String TAG = ModuleManager.class.getName();

    /**
     * Shared by every module: at most four operations are awaited at once, and further checks wait
     * in the queue. Each check holds a thread for up to the operation timeout.
     */
    private static final ExecutorService EXECUTOR_SERVICE = Executors.newFixedThreadPool(4);

    protected final MqttManager manager;
    private final MqttOpts opts;


    /**
     * @param manager MQTT manager, must NOT be null
     * @param opts options provided to modules
     */
    ModuleManager(MqttManager manager, MqttOpts opts) {
        // opts is not checked; it is read only when a token comes back, to get the wait timeout.
        if (manager == null) {
            throw new IllegalArgumentException("MQTT manager cannot be null");
        }

        this.manager = manager;
        this.opts = opts;
    }

    /**
     * Invoked when given subscriptions are subscribed successfully.
     *
     * @param subscriptions subscriptions successfully subscribed
     */
    abstract void onSubscribeSucceeded(Subscription[] subscriptions);

    /**
     * Invoked when given subscriptions are failed to subscribe.
     *
     * @param subscriptions subscriptions failed to subscribe
     * @param ex            cause of failure
     */
    abstract void onSubscribeFailed(Subscription[] subscriptions, @Nullable Throwable ex);

    /**
     * Invoked when given subscriptions are unsubscribed successfully.
     *
     * @param subscriptions subscriptions successfully unsubscribed
     */
    abstract void onUnsubscribeSucceeded(Subscription[] subscriptions);

    /**
     * Invoked when given subscriptions are failed to unsubscribe.
     *
     * @param subscriptions subscriptions failed to unsubscribed
     * @param ex            cause of failure
     */
    abstract void onUnsubscribeFailed(Subscription[] subscriptions, @Nullable Throwable ex);

    /**
     * Invoked when given publication is published successfully.
     *
     * @param publication successfully published
     */
    abstract void onPublishSucceeded(Publication publication);

    /**
     * Invoked when given publication failed to publish.
     *
     * @param publication failed to publish
     * @param ex          cause of failure
     */
    abstract void onPublishFailed(Publication publication, @Nullable Throwable ex);

    /**
     *
     * @return the type name for current module
     */
    abstract String module();

    /**
     * Subscribe to the given subscriptions, the result is notified through onSubscribeSucceeded and
     * onSubscribeFailed.
     *
     * @param subscriptions the subscriptions
     * @see MqttManager#subscribe(Subscription[])
     */
    public void subscribe(Subscription[] subscriptions) {
        // An absent token is reported as failure at once, on the caller's thread and with a null
        // cause; otherwise the outcome is reported later from a pool thread.
        Optional<IMqttToken> iMqttTokenOptional = manager.subscribe(subscriptions);
        if (!iMqttTokenOptional.isPresent()) {
            onSubscribeFailed(subscriptions, null);
        } else {
            EXECUTOR_SERVICE.submit(new CheckSubscribeOperation(this, iMqttTokenOptional.get(),
                    opts.getOpTimeoutMs(), subscriptions));
        }
    }

    /**
     * Unsubscribe from the given subscriptions, the result is notified through onUnsubscribeSucceeded and
     * onUnsubscribeFailed.
     *
     * @param subscriptions the subscriptions
     * @see MqttManager#unsubscribe(Subscription[])
     */
    public void unsubscribe(Subscription[] subscriptions) {
        // Same flow as subscribe, reporting through the unsubscribe callbacks.
        Optional<IMqttToken> iMqttTokenOptional = manager.unsubscribe(subscriptions);
        if (!iMqttTokenOptional.isPresent()) {
            onUnsubscribeFailed(subscriptions, null);
        } else {
            EXECUTOR_SERVICE.submit(new CheckUnsubscribeOperation(this, iMqttTokenOptional.get(),
                    opts.getOpTimeoutMs(), subscriptions));
        }
    }

    /**
     * Unsubscribe all the active subscriptions.
     */
    public void unsubscribeAll() {
        Subscription[] subscriptions = this.manager.getCurrentActiveSubscriptions();
        // With nothing active, this only logs and returns: no callback runs.
        if (subscriptions == null || subscriptions.length == 0) {
            Logger.logWarn(TAG, "No any active subscriptions, aborting");
            return;
        }

        Optional<IMqttToken> iMqttTokenOptional = manager.unsubscribe(subscriptions);
        if (!iMqttTokenOptional.isPresent()) {
            onUnsubscribeFailed(subscriptions, null);
        } else {
            EXECUTOR_SERVICE.submit(new CheckUnsubscribeOperation(this, iMqttTokenOptional.get(),
                    opts.getOpTimeoutMs(), subscriptions));
        }
    }


    /**
     * Publish the given publication, the result is notified through onPublishSucceeded and onPublishFailed.
     *
     * @param publication the publication
     * @see MqttManager#publish(Publication)
     */
    public void publish(Publication publication) {
        // Same flow as subscribe; the publication object itself is handed back to the callbacks.
        Optional<IMqttToken> iMqttTokenOptional = manager.publish(publication);
        if (!iMqttTokenOptional.isPresent()) {
            onPublishFailed(publication, null);
        } else {
            EXECUTOR_SERVICE.submit(new CheckPublishOperation(this, iMqttTokenOptional.get(),
                    opts.getOpTimeoutMs(), publication));
        }
    }

    // ------------------------------------------------------------------------
    // Tasks that wait for subscribe / unsubscribe / publish tokens and report the result
    // ------------------------------------------------------------------------
    abstract static class BaseCheckOperation implements Runnable {
        /**
         * Package-visible so subclasses can reach the owning module's callbacks.
         */
        ModuleManager moduleManager;
        private final IMqttToken token;
        private final long opTimeout;

        BaseCheckOperation(ModuleManager moduleManager, IMqttToken token, long opTimeout) {
            this.moduleManager = moduleManager;
            this.token = token;
            this.opTimeout = opTimeout;
        }

        @Override
        public void run() {
            try {
                // Waits up to opTimeout milliseconds; an interrupt is reported as failure by the
                // catch below. The token's completion is polled: Paho's Android token waits out the
                // whole timeout in waitForCompletion when it completed before the wait began.
                long end = System.currentTimeMillis() + opTimeout;
                while (!this.token.isComplete() && System.currentTimeMillis() < end) {
                    Thread.sleep(10);
                }
                // Success needs both completion and no stored exception; an incomplete token
                // counts as failure, possibly with a null cause.
                if (this.token.isComplete() && this.token.getException() == null) {
                    onSuccess();
                } else {
                    onFailure(this.token.getException());
                }
            } catch (Exception ex) {
                onFailure(ex);
            }
        }

        /**
         * Called on the pool thread after the token completed with no stored exception.
         */
        abstract void onSuccess();

        /**
         * ex may be null when the token is still incomplete after the wait.
         */
        abstract void onFailure(Throwable ex);
    }

    static class CheckSubscribeOperation extends BaseCheckOperation {
        /**
         * Kept as passed in; the same array reaches every callback.
         */
        final Subscription[] subscriptions;

        CheckSubscribeOperation(ModuleManager moduleManager, IMqttToken token, long timeout, Subscription[] subscriptions) {
            super(moduleManager, token, timeout);
            this.subscriptions = subscriptions;
        }

        @Override
        void onSuccess() {
            moduleManager.onSubscribeSucceeded(subscriptions);
        }

        @Override
        void onFailure(Throwable ex) {
            moduleManager.onSubscribeFailed(subscriptions, ex);
        }
    }

    /**
     * Extends the subscribe check only to reuse its subscriptions field; both callbacks are
     * overridden to report unsubscribe results.
     */
    static class CheckUnsubscribeOperation extends CheckSubscribeOperation {
        CheckUnsubscribeOperation(ModuleManager moduleManager, IMqttToken token, long timeout, Subscription[] subscriptions) {
            super(moduleManager, token, timeout, subscriptions);
        }

        @Override
        void onSuccess() {
            moduleManager.onUnsubscribeSucceeded(subscriptions);
        }

        @Override
        void onFailure(Throwable ex) {
            moduleManager.onUnsubscribeFailed(subscriptions, ex);
        }
    }

    static class CheckPublishOperation extends BaseCheckOperation {
        final Publication publication;

        CheckPublishOperation(ModuleManager moduleManager, IMqttToken token, long timeout, Publication publication) {
            super(moduleManager, token, timeout);
            this.publication = publication;
        }

        @Override
        void onSuccess() {
            moduleManager.onPublishSucceeded(publication);
        }

        @Override
        void onFailure(Throwable ex) {
            moduleManager.onPublishFailed(publication, ex);
        }
    }
}
