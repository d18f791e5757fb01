package com.lorbevia.mango.ui.msg;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.mqtt.SubscribeTopicEvent;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ChatListInfo;
import com.lorbevia.mango.data.model.ChatUser;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.SplashActivity;
import com.lorbevia.mango.ui.msg.activity.ChatActivity;
import com.lorbevia.mango.ui.msg.fragment.RequestsMsgFragment;
import com.lorbevia.mango.vm.LoginViewModel;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Messages from the app's start: Dana (10004) chats with Alice (10001), who is an MQTT client here. Each job
 * is a class of its own, so that it runs in a JVM of its own: one IM client a process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MangoApplication.class)
public abstract class ChatRun {
    final List<String> toAlice = new CopyOnWriteArrayList<>();
    private volatile boolean imSubscribed;
    MangoHost host;
    MqttClient alice;

    @Subscribe
    public void onEvent(SubscribeTopicEvent e) {
        // Results come from several IM pool threads at once: only ever set, so that another topic's result can't clear it.
        if (e.getResult() == BaseOpEvent.Result.SUCCESS && java.util.Arrays.stream(e.getSubscriptions())
                .anyMatch(s -> s.getTopic().getLiteral().equals("mango/chat/recv/10004"))) imSubscribed = true;
    }

    @Before
    public void setUp() throws Exception {
        host = MangoHost.start(seed());
        alice = new MqttClient(host.broker.url(), "alice-test", new MemoryPersistence());
        alice.connect();
        alice.subscribe("mango/chat/recv/10001", (t, m) -> toAlice.add(new String(m.getPayload(), StandardCharsets.UTF_8)));
        EventBus.getDefault().register(this);
    }

    /** The run's seed: null for the usual one. */
    java.io.File seed() throws Exception {
        return null;
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        alice.disconnect();
        host.stop();
    }

    /** Starts the app, logs Dana in and opens Main, which connects the IM client and subscribes to Dana's chat topic. */
    MainActivity startAsDana() {
        FragmentActivity start = Robolectric.buildActivity(SplashActivity.class).setup().get();
        new ViewModelProvider(start).get(LoginViewModel.class).loginWithPassword(start, "+1", "5550004", "dana123");
        assertTrue(MangoHost.idleUntil(() -> UserManager.getInstance().getUser() != null, 10_000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(MangoHost.idleUntil(() -> imSubscribed, 40_000));
        return main;
    }

    /** Opens Dana's chat with Alice. */
    static ChatActivity openChatWithAlice() {
        ChatUser user = new ChatUser();
        user.setId(10001);
        user.setName("Alice");
        return Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.createIntent(RuntimeEnvironment.getApplication(), user)).setup().get();
    }

    /** Dana has never written to Alice, so the chat offers topics in place of the input: she picks the first. */
    String sendTopicToAlice() {
        ChatActivity chat = openChatWithAlice();
        RecyclerView topics = chat.findViewById(R.id.chat_topics_rv);
        assertTrue(MangoHost.idleUntil(() -> topics.isShown() && topics.getChildCount() > 0, 10_000));
        View first = topics.getChildAt(0);
        String text = ((TextView) first.findViewById(R.id.view_05c7)).getText().toString();
        first.performClick();
        return text;
    }

    /** The user uid writes this text to Dana (through Alice's client); Dana's app acknowledges it. */
    void toDana(long uid, String text) throws Exception {
        boolean[] acked = {false};
        alice.subscribe("mango/chat/ack/10004", (t, m) -> acked[0] = true);
        alice.publish("mango/chat/10004/send/" + uid, new MqttMessage(("{\"body\":\"" + text + "\"}").getBytes(StandardCharsets.UTF_8)));
        assertTrue(MangoHost.idleUntil(() -> acked[0], 10_000));
    }

    /** Alice writes to Dana first (and then these), and Dana opens the Messages tab's requests page, which lists it. */
    MainActivity requestFromAlice(String... more) throws Exception {
        MainActivity main = startAsDana();
        toDana(10001, "hi dana");
        for (String text : more) toDana(10001, text);
        main.findViewById(R.id.frameLayout2).performClick();
        assertTrue(MangoHost.idleUntil(() -> main.findViewById(R.id.header_layout) != null, 10_000));
        main.findViewById(R.id.header_layout).performClick();
        assertTrue(MangoHost.idleUntil(() -> row(main, RequestsMsgFragment.class, 10001) != null, 10_000));
        return main;
    }

    /** The Messages tab. */
    static MsgFragment2 msgTab(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MsgFragment2) return (MsgFragment2) tab;
        }
        return null;
    }

    /** Whether a page of the Messages tab (FriendsMsgFragment or RequestsMsgFragment) lists the conversation with uid. */
    static boolean listed(MainActivity main, Class<? extends Fragment> pageClass, long uid) {
        return position(list(main, pageClass), uid) >= 0;
    }

    /** The row that a page of the Messages tab shows for the conversation with uid, or null. */
    static View row(MainActivity main, Class<? extends Fragment> pageClass, long uid) {
        RecyclerView list = list(main, pageClass);
        int position = position(list, uid);
        RecyclerView.ViewHolder holder = position < 0 ? null : list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static RecyclerView list(MainActivity main, Class<? extends Fragment> pageClass) {
        MsgFragment2 tab = msgTab(main);
        if (tab == null) return null;
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (pageClass.isInstance(page) && page.getView() != null) return page.getView().findViewById(R.id.msg_list_rv);
        }
        return null;
    }

    private static int position(RecyclerView list, long uid) {
        if (list == null) return -1;
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        List<?> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (((ChatListInfo) data.get(i)).getUid() == uid) return i + adapter.getHeaderLayoutCount();
        }
        return -1;
    }
}
