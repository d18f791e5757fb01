/*
 * Runs the app's IM client against the broker that MangoHost starts, with a second Paho client
 * acting as the server: it publishes to the user's topics and listens for acks. Before each test
 * the database holder is reset, broker logins are recorded, a user with uid 42 and its MQTT
 * credentials are stored, the client is started, and setup waits until it has connected and
 * subscribed to the user and broadcast topics. Connect, subscribe and payload events collect in
 * events. waitFor drives the main looper through MangoHost.idleUntil until a condition holds or 20
 * s pass. stop tears everything down, the host last.
 */
package com.lorbevia.mango.chat;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.connection.ConnectEvent;
import com.lorbevia.im.api.events.mqtt.SubscribeTopicEvent;
import com.lorbevia.mango.data.db.DatabaseHolder;
import com.lorbevia.mango.data.model.IMSettings;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.IMSettingsRepo;
import com.lorbevia.mango.event.RawPayloadEvent;
import com.lorbevia.mango.net.feature.user.TopicSubscriber;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.AppRun;

import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The IM client against a Moquette broker on loopback: connect, chat, room messages, reconnect. */
@RunWith(RobolectricTestRunner.class)
public class ImClientTest {
    /**
     * The uid is also the suffix of the user topics, as in "mango/chat/recv/42".
     */
    private static final long UID = 42;
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Payloads that other receives on mango/chat/ack/42, as UTF-8 strings; a message with msgId 7
     * is acked as "7".
     */
    private final List<String> acks = new CopyOnWriteArrayList<>();
    /**
     * One "clientId username password" entry per CONNECT, with an empty password when the flag is
     * not set.
     */
    private final List<String> brokerLogins = new CopyOnWriteArrayList<>();
    private MangoHost host;
    /**
     * Stays null if setup failed before it was created, hence the null check in stop.
     */
    private MqttClient other;

    @Subscribe
    public void onEvent(ConnectEvent e) {
        events.add(e);
    }

    @Subscribe
    public void onEvent(SubscribeTopicEvent e) {
        events.add(e);
    }

    @Subscribe
    public void onEvent(RawPayloadEvent e) {
        events.add(e);
    }

    @Before
    public void connect() throws Exception {
        // a fresh process's database, as on a device: Robolectric closes SQLite between tests
        Field database = DatabaseHolder.class.getDeclaredField("database");
        // Clearing the static field with reflection makes the next getDatabase open the database
        // again.
        database.setAccessible(true);
        database.set(null, null);
        host = MangoHost.start();
        // Added before ImClient.start, so the client's first CONNECT is already recorded.
        host.broker.server.addInterceptHandler(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "logins";
            }

            @Override
            public void onConnect(InterceptConnectMessage msg) {
                // The password bytes are decoded with the platform's default charset.
                brokerLogins.add(msg.getClientID() + " " + msg.getUsername() + " " + (msg.isPasswordFlag() ? new String(msg.getPassword()) : ""));
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        BaseUrlManager.release();
        User user = new User();
        user.setUid(UID);
        // The subscription checks below expect topics ending in 42, the uid set here.
        UserManager.getInstance().setUser(user);
        IMSettings settings = new IMSettings();
        settings.setUsername("u42");
        settings.setPwd("secret42");
        settings.setClientId("android-42");
        // The client reads these credentials on start; the first test expects exactly these values
        // at the broker.
        new IMSettingsRepo().save(settings);
        // Registered before start, so the first ConnectEvent is not missed.
        EventBus.getDefault().register(this);

        ImClient.start(app);
        waitFor(() -> events.stream().anyMatch(e -> e instanceof ConnectEvent
                && ((ConnectEvent) e).getResult() == BaseOpEvent.Result.SUCCESS));
        // as MainActivity does on connecting
        TopicSubscriber.subscribeBroadcast();
        TopicSubscriber.subscribeUser();
        // Both subscriptions must succeed before any test publishes; otherwise the broker would
        // drop the messages.
        waitFor(() -> subscribed("mango/chat/recv/42") && subscribed("mango/bcast"));

        // A client id other than "android-42", because under MQTT a second connect with the same
        // id makes the broker drop the first.
        other = new MqttClient(host.broker.url(), "another-client", new MemoryPersistence());
        other.connect();
        other.subscribe("mango/chat/ack/" + UID, (topic, m) -> acks.add(new String(m.getPayload(), StandardCharsets.UTF_8)));
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        // The app client stops while the broker is still up.
        ImClient.stop();
        if (other != null) {
            other.disconnect();
        }
        host.stop();
    }

    @Test
    public void connectsWithTheStoredCredentialsAndSubscribes() throws Exception {
        // Polled, because the interceptor runs on the broker's side and may record the login after
        // the connect event.
        waitFor(() -> brokerLogins.contains("android-42 u42 secret42"));
        assertTrue(subscribed("mango/chat/kick/42"));
    }

    @Test
    public void chatMessageLandsInTheChatDatabaseAndIsAcked() throws Exception {
        // The sender is uid 9 and the message id is 7.
        publish("mango/chat/recv/42", "CHAT", "{\"payloadType\":\"USER_TEXT\",\"msgId\":7,\"time\":1700000000000,"
                + "\"payload\":{\"text\":\"hello\",\"textInList\":\"hello\"},\"user\":{\"uid\":9,\"name\":\"Nine\"}}");
        waitFor(() -> acks.contains("7"));
        // The stored text is polled until a row for sender 9 exists.
        waitFor(() -> "hello".equals(chatText(9)));
    }

    @Test
    public void roomPayloadReachesTheRoomHandler() throws Exception {
        TopicSubscriber.subscribeLiveRoom(77);
        waitFor(() -> subscribed("mango/live/77/bcast"));
        publish("mango/live/77/bcast", "LIVE", "{\"payloadType\":\"LIVE_SYS_TEXT\",\"liveUid\":77,\"msgId\":8,"
                + "\"payload\":{\"text\":\"welcome\"}}");
        // The payload must come back with anchor uid 77, the liveUid published.
        waitFor(() -> events.stream().anyMatch(e -> e instanceof RawPayloadEvent
                && ((RawPayloadEvent) e).getPayload().getAnchorUid() == 77));
    }

    @Test
    public void droppedConnectionReconnectsAndResubscribes() throws Exception {
        java.util.Set<String> resubscribed = AppRun.subscriptions(host);
        // The broker cuts the app's connection by its client id.
        host.broker.server.disconnectClient("android-42");
        waitFor(() -> events.stream().anyMatch(e -> e instanceof ConnectEvent && ((ConnectEvent) e).isReconnect()));
        // the client subscribes again after it has reconnected; the broker drops what comes before (clean session)
        waitFor(() -> resubscribed.contains("mango/chat/recv/42"));
        // An ack for msgId 11 shows that the topic delivers again after the reconnect.
        publish("mango/chat/recv/42", "CHAT", "{\"payloadType\":\"USER_TEXT\",\"msgId\":11,\"time\":1700000000000,"
                + "\"payload\":{\"text\":\"again\",\"textInList\":\"again\"},\"user\":{\"uid\":9,\"name\":\"Nine\"}}");
        waitFor(() -> acks.contains("11"));
    }

    private void publish(String topic, String action, String data) throws Exception {
        // The data is inserted as raw text, so it must already be a JSON value.
        String body = "{\"action\":\"" + action + "\",\"data\":" + data + "}";
        other.publish(topic, new MqttMessage(body.getBytes(StandardCharsets.UTF_8)));
    }

    private boolean subscribed(String topic) {
        // A topic counts only if a successful subscribe event listed it by literal name; wildcards
        // are not expanded.
        return events.stream().anyMatch(e -> e instanceof SubscribeTopicEvent
                && ((SubscribeTopicEvent) e).getResult() == BaseOpEvent.Result.SUCCESS
                && java.util.Arrays.stream(((SubscribeTopicEvent) e).getSubscriptions())
                .anyMatch(s -> s.getTopic().getLiteral().equals(topic)));
    }

    private String chatText(long uid) {
        // Returns the text of the first row for that uid, or null while none is stored, so waitFor
        // keeps polling.
        try (Cursor c = DatabaseHolder.getDatabase().query("SELECT text FROM chat_msg WHERE uid = ?", new Object[] {uid})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        // A false result means the condition did not hold within 20 000 ms.
        assertTrue("timed out", MangoHost.idleUntil(condition, 20000));
    }
}
