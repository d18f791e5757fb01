/*
 * Static entry point that turns topic objects into Subscription arrays and passes them to
 * IMService. Room subscriptions are kept in two places: a map from room id to the last array, used
 * by unsubscribe and resubscribeAll, and the tracker, which refreshIfDue consults to avoid
 * repeating a recent or delivered attempt. Callers report each outcome back through markDelivered.
 * Broadcast and user subscriptions are not tracked and are not synchronized. All failures are
 * logged rather than rethrown.
 */
package com.lorbevia.mango.net.feature.user;

import android.os.SystemClock;

import com.lorbevia.im.api.IMService;
import com.lorbevia.im.mqtt.QoS;
import com.lorbevia.im.mqtt.Subscription;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.chat.message.ChatKickTopic;
import com.lorbevia.mango.chat.message.ChatRecvTopic;
import com.lorbevia.mango.topic.live.LiveBroadcastTopic;
import com.lorbevia.mango.topic.live.LiveUcastTopic;
import com.lorbevia.mango.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicSubscriber {

    /**
     * Holds the exact arrays given to IMService, so generalUnsubscribe receives the same objects.
     */
    private static final Map<Long, Subscription[]> subscriptions = new HashMap<>();
    private static final SubscriptionTracker tracker = new SubscriptionTracker();

    public static synchronized void clearTracker() {
        tracker.clear();
    }

    public static synchronized void markDelivered(Subscription[] topics, boolean success) {
        tracker.acknowledge(topics, success);
    }

    public static synchronized void refreshIfDue(long roomId) {
        // elapsedRealtime is monotonic and is the same clock that subscribeLiveRoom stamps into
        // the tracker, so the 10-second comparison stays consistent.
        long now = SystemClock.elapsedRealtime();
        if (tracker.canSubscribe(roomId, now)) {
            subscribeLiveRoom(roomId);
        }
    }

    public static synchronized void resubscribeAll() {
        // Iterates over a copy of the keys so the loop does not depend on subscribeLiveRoom
        // writing to the same map. Unlike refreshIfDue, this skips the tracker check and re-stamps
        // every room.
        List<Long> roomIds = new ArrayList<>(subscriptions.keySet());
        for (Long roomId : roomIds) {
            subscribeLiveRoom(roomId);
        }
    }

    public static void subscribeBroadcast() {
        try {
            Subscription topic = new Subscription(new BroadcastTopic(), QoS.EXACTLY_ONCE);
            IMService.getInstance().generalSubscribe(new Subscription[] {topic});
        } catch (Exception e) {
            Logger.logError("TopicSubscriber", e.getMessage());
        }
    }

    public static void subscribeUser() {
        try {
            // Both topics are keyed by the current user's uid; any failure, such as getUser
            // throwing, skips the subscribe call and is only logged.
            final long uid = UserManager.getInstance().getUser().getUid();
            Subscription chatRecvTopic = new Subscription(new ChatRecvTopic(uid),
                    QoS.EXACTLY_ONCE);
            Subscription chatKickTopic = new Subscription(new ChatKickTopic(uid),
                    QoS.EXACTLY_ONCE);
            IMService.getInstance().generalSubscribe(new Subscription[] {chatRecvTopic, chatKickTopic});
        } catch (Exception e) {
            Logger.logError("TopicSubscriber", e.getMessage());
        }
    }

    public static synchronized void subscribeLiveRoom(long roomId) {
        // topics starts as null so the catch block can tell whether the array was built before the
        // failure.
        Subscription[] topics = null;
        try {
            final long uid = UserManager.getInstance().getUser().getUid();
            Subscription liveBroadcastTopic = new Subscription(new LiveBroadcastTopic(roomId),
                    QoS.EXACTLY_ONCE);
            Subscription liveUcastTopic = new Subscription(new LiveUcastTopic(uid, roomId),
                    QoS.EXACTLY_ONCE);
            topics = new Subscription[] {liveBroadcastTopic, liveUcastTopic};
            // The map and tracker are updated before the network call, so a throwing
            // generalSubscribe still leaves the room listed for resubscribeAll and lets the catch
            // block mark the attempt failed.
            subscriptions.put(roomId, topics);
            tracker.track(roomId, topics, SystemClock.elapsedRealtime());
            IMService.getInstance().generalSubscribe(topics);
        } catch (Exception e) {
            if (topics != null) {
                // This passes the same array given to track, so the reference comparison finds
                // this entry; marking it failed lets refreshIfDue retry at once.
                tracker.acknowledge(topics, false);
            }
            Logger.logError("TopicSubscriber", e.getMessage());
        }
    }

    public static synchronized void unsubscribe(long roomId) {
        // The tracker entry is removed before the unsubscribe call, so it is cleared even if the
        // call throws; unknown rooms are a no-op.
        tracker.remove(roomId);
        try {
            Subscription[] topics = subscriptions.remove(roomId);
            if (topics != null) {
                IMService.getInstance().generalUnsubscribe(topics);
            }
        } catch (Exception e) {
            Logger.logError("TopicSubscriber", e.getMessage());
        }
    }
}
