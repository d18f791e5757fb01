package com.lorbevia.mango.ui.msg;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ChatUser;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.SplashActivity;
import com.lorbevia.mango.ui.msg.activity.ChatActivity;
import com.lorbevia.mango.vm.LoginViewModel;

import android.widget.EditText;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One-to-one chat from the app's start: Dana 10004 writes to Alice 10001 over MQTT, through the
 * replacement server, which hands it on to Alice's topic (seed: stubs/server/seed.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MangoApplication.class)
public class ChatJobsTest {
    private MangoHost host;

    @Before
    public void setUp() throws Exception {
        host = MangoHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void textReachesThePeer() throws Exception {
        List<String> alice = new CopyOnWriteArrayList<>();
        MqttClient peer = new MqttClient(host.broker.url(), "alice-test", new MemoryPersistence());
        peer.connect();
        peer.subscribe("mango/chat/recv/10001", 1, (topic, m) -> alice.add(new String(m.getPayload(), StandardCharsets.UTF_8)));

        FragmentActivity start = Robolectric.buildActivity(SplashActivity.class).setup().get();
        new ViewModelProvider(start).get(LoginViewModel.class).loginWithPassword(start, "+1", "5550004", "dana123");
        assertTrue(MangoHost.idleUntil(() -> UserManager.getInstance().getUser() != null, 10_000));
        // After login the app opens MainActivity, which starts the IM client.
        Robolectric.buildActivity(MainActivity.class).setup();
        ChatUser user = new ChatUser();
        user.setId(10001);
        user.setName("Alice");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, ChatActivity.createIntent(start, user)).setup().get();
        // The input opens (no length filter) once the server's user info unlocks the chat.
        assertTrue(MangoHost.idleUntil(() -> chat.findViewById(R.id.send_button) != null
                && ((EditText) chat.findViewById(R.id.input_edit)).getFilters().length == 0, 10_000));
        ((EditText) chat.findViewById(R.id.input_edit)).setText("hello Alice");
        chat.findViewById(R.id.send_button).performClick();
        assertTrue(MangoHost.idleUntil(() -> alice.stream().anyMatch(s -> s.contains("hello Alice")), 10_000));
        peer.disconnect();
    }
}
