/*
 * Manages this device's Firebase topic subscriptions: one shared "broadcast" topic and a per-user
 * "unicast-<uid>" topic. Each call only starts the asynchronous request and hands a
 * TopicResultListener the action and topic, which it logs once the task completes.
 */
package com.lorbevia.mango.service.firebase;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;

public final class TopicSubscriber {

    private static final String TAG = TopicSubscriber.class.getName();

    public static void subscribeBroadcastTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("broadcast").addOnCompleteListener(
                new TopicResultListener("subscribe", "broadcast"));
    }

    /**
     * Needs a user from UserManager; with none it logs and subscribes to nothing. For a uid of 42
     * the topic is "unicast-42".
     */
    public static void subscribeUnicastTopic() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            Logger.logInfo(TAG, "Unable to find user from user manager");
            return;
        }
        String topic = "unicast-" + user.getUid();
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(
                new TopicResultListener("subscribe", topic));
    }

    /**
     * Must run while UserManager still returns the user, because the topic name is rebuilt from
     * its uid; otherwise nothing is unsubscribed.
     */
    public static void unsubscribeUnicastTopic() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            Logger.logInfo(TAG, "Unable to find user from user manager");
            return;
        }
        String topic = "unicast-" + user.getUid();
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(
                new TopicResultListener("unsubscribe", topic));
    }

    private static final class TopicResultListener implements OnCompleteListener<Void> {

        String action;
        String topic;

        TopicResultListener(String action, String topic) {
            this.action = action;
            this.topic = topic;
        }

        /**
         * Both outcomes are only logged at info level, e.g. "subscribe topic:broadcast
         * successfully"; a failure is not retried or reported to callers.
         */
        @Override
        public void onComplete(@NonNull Task<Void> task) {
            if (task.isSuccessful()) {
                Logger.logInfo(TAG, String.format("%s topic:%s successfully", action, topic));
            } else {
                Logger.logInfo(TAG, String.format("%s topic:%s failed", action, topic));
            }
        }
    }
}
