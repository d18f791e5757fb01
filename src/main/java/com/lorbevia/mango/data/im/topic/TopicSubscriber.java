/*
 * Tracks the app's MQTT subscriptions through IMService in three groups: one app-wide broadcast
 * topic, the current user's chat topics, and per-live-room topics keyed by the host uid. Each sub
 * method builds Subscription objects at QoS EXACTLY_ONCE (MQTT QoS 2), stores them in static state
 * and then subscribes. The matching unsub method hands that same stored array back to
 * generalUnsubscribe. Failures from IMService are only logged, never rethrown.
 */
package com.lorbevia.mango.data.im.topic;

import com.lorbevia.im.api.IMService;
import com.lorbevia.im.mqtt.QoS;
import com.lorbevia.im.mqtt.Subscription;
import com.lorbevia.mango.data.im.topic.chat.ChatKickTopic;
import com.lorbevia.mango.data.im.topic.chat.ChatRecvTopic;
import com.lorbevia.mango.data.im.topic.live.LiveBroadcastTopic;
import com.lorbevia.mango.data.im.topic.live.LiveUnicastTopic;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class TopicSubscriber {
    private static final String TAG = "TopicSubscriber";

    /**
     * Stored so that unsubscribing passes back exactly what was subscribed; null means nothing is
     * recorded for that group.
     */
    private static Subscription[] sAppSubs;
    private static Subscription[] sChatSubs;
    /**
     * Keyed by the live host uid; subscribing to the same uid again replaces the stored pair.
     */
    private static Map<Long, Subscription[]> sLiveSubs = new HashMap<>();

    public static void subAppTopic() {
        GlobalTopic topic = new GlobalTopic();
        Subscription sub = new Subscription(topic, QoS.EXACTLY_ONCE);
        // Stored before the subscribe attempt, so a later unsubAppTopic still tries to remove it
        // even if subscribing throws. A second call replaces the array without unsubscribing the
        // first one.
        sAppSubs = new Subscription[]{sub};

        try {
            IMService.getInstance().generalSubscribe(sAppSubs);
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    public static void unsubAppTopic() {
        if (sAppSubs == null) {
            return;
        }

        try {
            IMService.getInstance().generalUnsubscribe(sAppSubs);
            // Cleared only after generalUnsubscribe returns normally, so a failed attempt leaves
            // the array in place for another try.
            sAppSubs = null;
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    public static void subLiveTopic(long liveUid) {
        // Needs the current user from UserManager, whose uid names this user's own topic within
        // the room.
        long userId = UserManager.getInstance().getUser().getUid();

        LiveBroadcastTopic liveTopic = new LiveBroadcastTopic(liveUid);
        Subscription liveSub = new Subscription(liveTopic, QoS.EXACTLY_ONCE);

        // A per-user topic inside the room, subscribed together with the room-wide broadcast
        // topic.
        LiveUnicastTopic kickTopic = new LiveUnicastTopic(userId, liveUid);
        Subscription kickSub = new Subscription(kickTopic, QoS.EXACTLY_ONCE);

        Subscription[] subscriptions = new Subscription[]{liveSub, kickSub};
        sLiveSubs.put(liveUid, subscriptions);

        try {
            IMService.getInstance().generalSubscribe(subscriptions);
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    public static void unsubLiveTopic(long liveUid) {
        // remove both fetches and forgets the pair, so unlike the app and chat groups the entry is
        // gone even if unsubscribing then fails.
        Subscription[] subscriptions = sLiveSubs.remove(liveUid);
        if (subscriptions == null) {
            return;
        }

        try {
            IMService.getInstance().generalUnsubscribe(subscriptions);
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    /**
     * Both chat topics are built from the current user's uid.
     */
    public static void subChatTopic() {
        long userId = UserManager.getInstance().getUser().getUid();

        ChatRecvTopic chatRecvTopic = new ChatRecvTopic(userId);
        Subscription recvSub = new Subscription(chatRecvTopic, QoS.EXACTLY_ONCE);

        ChatKickTopic chatKickTopic = new ChatKickTopic(userId);
        Subscription kickSub = new Subscription(chatKickTopic, QoS.EXACTLY_ONCE);

        sChatSubs = new Subscription[]{recvSub, kickSub};

        try {
            IMService.getInstance().generalSubscribe(sChatSubs);
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    public static void unsubChatTopic() {
        if (sChatSubs == null) {
            return;
        }

        try {
            IMService.getInstance().generalUnsubscribe(sChatSubs);
            // As with the app topic, cleared only on success, so a failed unsubscribe can be
            // retried.
            sChatSubs = null;
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    /**
     * Forgets all stored subscriptions without calling generalUnsubscribe, so IMService is not
     * told. Afterwards every unsub method returns early until something is subscribed again.
     */
    public static void release() {
        if(sAppSubs != null){
            sAppSubs = null;
        }

        if (sChatSubs != null) {
            sChatSubs = null;
        }

        if(sLiveSubs != null){
            sLiveSubs.clear();
        }
    }
}
