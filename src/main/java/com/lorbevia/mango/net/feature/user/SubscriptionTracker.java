/*
 * Records one subscription attempt per room id so TopicSubscriber can decide when to retry. track
 * starts an entry as pending, acknowledge settles it as delivered or failed, and canSubscribe
 * reads that state with a 10-second timeout on pending attempts. The class is not synchronized
 * itself; every call reaches it through TopicSubscriber's synchronized static methods.
 */
package com.lorbevia.mango.net.feature.user;

import com.lorbevia.im.mqtt.Subscription;

import java.util.HashMap;
import java.util.Map;

final class SubscriptionTracker {

    private static final class SubscriptionEntry {
        final Subscription[] topics;
        final long timestamp;
        boolean pending = true;
        boolean delivered;

        SubscriptionEntry(Subscription[] topics, long timestamp) {
            this.topics = topics;
            this.timestamp = timestamp;
        }
    }

    private final Map<Long, SubscriptionEntry> entries = new HashMap<>();

    /**
     * Compares element by element by reference identity, so only arrays holding the very same
     * Subscription objects match, such as the array passed to both track and acknowledge.
     */
    private boolean sameTopics(Subscription[] left, Subscription[] right) {
        if (left.length != right.length) {
            return false;
        }
        for (int i = 0; i < left.length; i++) {
            if (left[i] != right[i]) {
                return false;
            }
        }
        return true;
    }

    void clear() {
        entries.clear();
    }

    void acknowledge(Subscription[] topics, boolean success) {
        // Only the first pending match is settled; HashMap iteration order is unspecified, and
        // with no match nothing changes.
        for (SubscriptionEntry entry : entries.values()) {
            if (entry.pending && sameTopics(entry.topics, topics)) {
                entry.pending = false;
                entry.delivered = success;
                return;
            }
        }
    }

    // A new attempt is allowed when nothing is tracked, the last attempt failed,
    // or it has been pending for at least 10 seconds.
    boolean canSubscribe(long roomId, long now) {
        SubscriptionEntry entry = entries.get(roomId);
        if (entry == null) {
            return true;
        }
        // A delivered entry blocks new attempts until remove or clear drops it.
        if (entry.delivered) {
            return false;
        }
        // Example: pending since 5000, at now 14999 this gives false, and at 15000 it gives true.
        return !entry.pending || now - entry.timestamp >= 10000L;
    }

    void track(long roomId, Subscription[] topics, long timestamp) {
        // Replaces any earlier entry for the room, resetting it to pending.
        entries.put(roomId, new SubscriptionEntry(topics, timestamp));
    }

    void remove(long roomId) {
        entries.remove(roomId);
    }
}
