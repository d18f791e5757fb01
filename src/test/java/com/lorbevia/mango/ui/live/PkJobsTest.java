/*
 * Robolectric tests that drive the app's PK (host battle) flows against a server and MQTT broker
 * that MangoHost starts for each test. Each test either acts through the UI (sign-in, dialogs,
 * clicks) or plays the other host by calling server routes as a given uid. It then polls with
 * MangoHost.idleUntil until the server log, a dialog or a view reaches the expected state. The
 * shared helper brunoGoesLive puts Bruno live and returns only after his room has subscribed to
 * its broadcast and unicast topics, so later server messages can reach him. Server log lines are
 * matched either exactly or by prefix through logged.
 */
package com.lorbevia.mango.ui.live;

import static com.lorbevia.mango.ui.AppRun.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.pk.PkPunish;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.live.activity.LivePushActivity;
import com.lorbevia.mango.ui.live.dialog.MultiplePkInviteListDialog;
import com.lorbevia.mango.ui.live.dialog.MyPkDialog;
import com.lorbevia.mango.ui.live.dialog.PkMatchDialog;
import com.lorbevia.mango.ui.live.fragment.LiveContainerFragment;
import com.lorbevia.mango.ui.live.fragment.LiveFragment;
import com.lorbevia.mango.ui.live.fragment.LiveSettingFragment;
import com.lorbevia.mango.ui.widget.live.MultiplePkLayer;
import com.lorbevia.mango.ui.widget.notifyview.PkPunishNotifyView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.moquette.interception.AbstractInterceptHandler;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** PK from the app's start: Alice (10001, live in the seed) invites the other live host, Bruno (10002), by matching; Bruno, gone live in the app, is invited by Alice (on the server, as her app would). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MangoApplication.class)
public class PkJobsTest {
    /**
     * Set in setUp before every test and stopped in tearDown; its server is used to call routes as
     * a user and read the publish log, and its broker is used for subscriptions and direct
     * publishing.
     */
    private MangoHost host;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own started host rather than sharing one across the class.
        host = MangoHost.start();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, passed or failed, so each host started in setUp is
        // stopped.
        host.stop();
    }

    @Test
    public void hostInvitesAnotherHostByMatching() {
        // Alice signs in with her seeded number and password; the returned activity's fragment
        // manager hosts the PK dialogs.
        FragmentActivity start = MangoHost.signIn("+1", "5550001", "alice123");
        MyPkDialog pk = MyPkDialog.newInstance(0);
        pk.show(start.getSupportFragmentManager(), "MyPkDialog");
        // show only commits a fragment transaction, so the dialog must be polled for before its
        // views can be clicked; the result is not asserted here.
        MangoHost.idleUntil(() -> pk.getDialog() != null, 2_000);
        // This click opens the match dialog under the tag pkMatchDialog, which sends the
        // invitation the next assertion waits for.
        pk.getDialog().findViewById(R.id.text_view5_0896).performClick();
        // the match dialog's random invitation reaches Bruno's room over MQTT
        assertTrue(MangoHost.idleUntil(() -> host.server.log().stream()
                .anyMatch(l -> l.contains("mango/live/10002/ucast/10002 LIVE_MULTIPLE_PK_INVITED")), 10_000));
        // and the match dialog shows the matching, not "no opponent"
        PkMatchDialog match = (PkMatchDialog) start.getSupportFragmentManager().findFragmentByTag("pkMatchDialog");
        // The dialog object is null until the fragment manager creates it, so it is awaited before
        // its views are read.
        assertTrue(MangoHost.idleUntil(() -> match.getDialog() != null, 2_000));
        // An empty-state image that stays GONE means the dialog has not fallen back to showing no
        // opponent.
        assertEquals(View.GONE, match.getDialog().findViewById(R.id.pk_empty_iv).getVisibility());
    }

    @Test
    public void invitedHostAcceptsAndThePkBegins() {
        LiveFragment live = brunoGoesLive();
        // as(uid, route, body) calls the route as user 10001, Alice; tid names the invited host,
        // here Bruno.
        host.server.as(10001, "/live/multiple/pk/invite", "{\"tid\": 10002, \"countdownSeconds\": 30}");
        // The invitation travels over Bruno's unicast topic and shows up as a dialog in the room's
        // child fragment manager.
        assertTrue(MangoHost.idleUntil(() -> live.getChildFragmentManager().findFragmentByTag("pKInvitedDialog") != null, 10_000));
        DialogFragment invited = (DialogFragment) live.getChildFragmentManager().findFragmentByTag("pKInvitedDialog");
        assertTrue(MangoHost.idleUntil(() -> invited.getDialog() != null, 2_000));
        invited.getDialog().findViewById(R.id.accept_tv).performClick();
        // Both conditions are checked in one poll: the begin message is published on Bruno's
        // broadcast topic, and accepting removed the invited dialog.
        assertTrue(MangoHost.idleUntil(() -> logged("publish mango/live/10002/bcast LIVE_MULTIPLE_PK_BEGIN") && !invited.isAdded(), 10_000));
    }

    @Test
    public void battleBoardShowsBothHostsAndAGiftRaisesTheScore() {
        LiveFragment live = brunoGoesLive();
        host.server.as(10001, "/live/multiple/pk/invite", "{\"tid\": 10002, \"countdownSeconds\": 30}");
        // Bruno accepts on the server rather than through the dialog, so the battle starts without
        // any UI step.
        host.server.as(10002, "/live/multiple/pk/invite/accept", "{\"tid\": 10001}");
        View board = live.requireView().findViewById(R.id.multiple_pk_decoration_layer);
        // anchor1 is the room owner's own slot and anchor2 the opponent's; the board is ready once
        // Alice is named opposite and Bruno's score reads 0.
        assertTrue(MangoHost.idleUntil(() -> board.isShown() && "Alice".equals(text(board, R.id.anchor2_view, R.id.name_text))
                && "0".equals(text(board, R.id.anchor1_view, R.id.score_text)), 10_000));
        host.server.as(10004, "/gift/send", "{\"lid\": 10002, \"gid\": 2, \"count\": 1}"); // Dana sends Bruno a heart (10)
        // One gift of count 1 lifts Bruno's score from 0 to 10, and Alice's side must still read
        // 0, so the score lands on the receiving host only.
        assertTrue(MangoHost.idleUntil(() -> board.isShown() && "Bruno".equals(text(board, R.id.anchor1_view, R.id.name_text))
                && "10".equals(text(board, R.id.anchor1_view, R.id.score_text)) && "Alice".equals(text(board, R.id.anchor2_view, R.id.name_text))
                && "0".equals(text(board, R.id.anchor2_view, R.id.score_text)), 10_000));
    }

    /** In a PK of two hosts, the host's battle layer shows the two hosts' video frames, and its third and fourth frames stay hidden. */
    @Test
    public void twoHostPkShowsTwoVideoFrames() {
        LiveFragment live = brunoGoesLive();
        host.server.as(10001, "/live/multiple/pk/invite", "{\"tid\": 10002, \"countdownSeconds\": 30}");
        host.server.as(10002, "/live/multiple/pk/invite/accept", "{\"tid\": 10001}");
        host.server.as(10004, "/gift/send", "{\"lid\": 10002, \"gid\": 2, \"count\": 1}"); // a gift's board brings the opponents
        // The battle layer and the single video layer are looked up in the activity, not in the
        // fragment's own view.
        MultiplePkLayer layer = live.requireActivity().findViewById(R.id.multiple_video_layer);
        View single = live.requireActivity().findViewById(R.id.live_video_layer);
        assertTrue(MangoHost.idleUntil(() -> layer.isShown() && single.getVisibility() == View.GONE, 10_000)); // the room's single video gave way to the battle layer
        // The first two frames carry the two hosts' videos.
        assertEquals(View.VISIBLE, layer.getBinding().firstFrame.getVisibility());
        assertEquals(View.VISIBLE, layer.getBinding().secondFrame.getVisibility());
        assertEquals(View.GONE, layer.getBinding().thirdFrame.getVisibility());
        assertEquals(View.GONE, layer.getBinding().fourthFrame.getVisibility());
    }

    @Test
    public void pkRecordListsAnEndedBattle() {
        // Here Bruno invites and Alice accepts, the reverse of the other tests.
        host.server.as(10002, "/live/multiple/pk/invite", "{\"tid\": 10001, \"countdownSeconds\": 30}");
        host.server.as(10001, "/live/multiple/pk/invite/accept", "{\"tid\": 10002}");
        // Alice gives up, so the battle has ended before she opens her app and the record already
        // holds it.
        host.server.as(10001, "/live/multiple/pk/giveup", "{}");
        FragmentActivity start = MangoHost.signIn("+1", "5550001", "alice123");
        MyPkDialog pk = MyPkDialog.newInstance(0);
        pk.show(start.getSupportFragmentManager(), "MyPkDialog");
        MangoHost.idleUntil(() -> pk.getDialog() != null, 2_000);
        // This entry opens the record dialog, which is added to the PK dialog's own child fragment
        // manager.
        pk.getDialog().findViewById(R.id.text_view1).performClick();
        // A one-element array lets the polling lambda hand the found list out to the assertion
        // below, since a lambda cannot assign a local variable.
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue(MangoHost.idleUntil(() -> {
            Fragment record = pk.getChildFragmentManager().findFragmentByTag("pkRecordDialog");
            // The list stays null until the record dialog exists and its Dialog has been created.
            rows[0] = record == null || ((DialogFragment) record).getDialog() == null ? null : ((DialogFragment) record).getDialog().findViewById(R.id.pk_record_list_rv);
            // The poll waits for a bound first row, not just for the list, so the name read below
            // is already set.
            return rows[0] != null && rows[0].getChildCount() > 0 && rows[0].getChildAt(0).findViewById(R.id.user_name) != null;
        }, 10_000));
        // The first row names Alice, the host who opened the record.
        assertEquals("Alice", ((TextView) rows[0].getChildAt(0).findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void hostPicksAnOpponentFromTheAllTabAndFromASearch() {
        LiveFragment live = brunoGoesLive();
        // The PK button opens myPkDialog in the room's child fragment manager.
        live.requireView().findViewById(R.id.iv_pk).performClick();
        // HostJobsTest.shown returns the dialog fragment under that tag; this entry opens the
        // dialog for choosing an opponent.
        HostJobsTest.shown(live.getChildFragmentManager(), "myPkDialog").getDialog().findViewById(R.id.text_view6_0897).performClick();
        DialogFragment choose = HostJobsTest.shown(live.getChildFragmentManager(), "pkChooseDialog");
        // This list holds the hosts picked so far, and its item count is what the test checks.
        RecyclerView picked = choose.getDialog().findViewById(R.id.recycler_players);
        HostJobsTest.row(choose.getDialog().findViewById(R.id.anchor_rv), 0).findViewById(R.id.item_layout).performClick(); // the ALL tab's Alice
        assertTrue(MangoHost.idleUntil(() -> picked.getAdapter().getItemCount() == 1, 10_000));
        // Tapping a picked row removes it, so the count drops from 1 back to 0.
        HostJobsTest.row(picked, 0).performClick(); // unpicked
        assertTrue(MangoHost.idleUntil(() -> picked.getAdapter().getItemCount() == 0, 10_000));
        // This icon opens the search input.
        choose.getDialog().findViewById(R.id.icon_right).performClick();
        ((EditText) choose.getDialog().findViewById(R.id.input_edit)).setText("ali");
        // The label runs the search for "ali"; picking its first result must bring the count back
        // to 1.
        choose.getDialog().findViewById(R.id.label_text).performClick();
        HostJobsTest.row(choose.getDialog().findViewById(R.id.list_records), 0).findViewById(R.id.item_layout).performClick();
        assertTrue(MangoHost.idleUntil(() -> picked.getAdapter().getItemCount() == 1, 10_000));
    }

    /** The row of the invite list that follows an invitation invites that host again: Alice is invited twice, and her invitation is not cancelled. */
    @Test
    public void inviteListRowInvitesTheHostAgain() {
        // The row's 90 s ring is an animation, which the looper here plays out at once, moving the clock past the list's 90 s
        // countdown; with animations off, as on a test device, the list stays up.
        ValueAnimator.setDurationScale(0f);
        LiveFragment live = brunoGoesLive();
        live.requireView().findViewById(R.id.iv_pk).performClick();
        HostJobsTest.shown(live.getChildFragmentManager(), "myPkDialog").getDialog().findViewById(R.id.text_view6_0897).performClick();
        DialogFragment choose = HostJobsTest.shown(live.getChildFragmentManager(), "pkChooseDialog");
        RecyclerView picked = choose.getDialog().findViewById(R.id.recycler_players);
        HostJobsTest.row(choose.getDialog().findViewById(R.id.anchor_rv), 0).findViewById(R.id.item_layout).performClick(); // the ALL tab's Alice
        assertTrue(MangoHost.idleUntil(() -> picked.getAdapter().getItemCount() == 1, 10_000));
        // Sending the invitation opens the invite list dialog, with one row per invited host.
        choose.getDialog().findViewById(R.id.title_text).performClick(); // the invitation goes out
        MultiplePkInviteListDialog list = (MultiplePkInviteListDialog) HostJobsTest.shown(live.getChildFragmentManager(), "MultiplePkInviteListDialog");
        HostJobsTest.row(list.binding.recyclerView, 0).findViewById(R.id.right_btn).performClick();
        // This is an exact count of 2: one publish comes from the choose dialog and one from the
        // row's button.
        assertTrue(MangoHost.idleUntil(() -> host.server.log().stream().filter(l -> l.equals("publish mango/live/10001/ucast/10001 LIVE_MULTIPLE_PK_INVITED")).count() == 2, 10_000));
        // Prefix matching catches any cancel publish to Alice, whatever follows the message name.
        assertFalse(logged("publish mango/live/10001/ucast/10001 LIVE_MULTIPLE_PK_INVITE_CANCEL"));
    }

    /** The punish notice of a PK names the punished host in white, whatever the name's place in the format. */
    @Test
    public void pkPunishNoticeShowsThePunishedHostsName() {
        // A bare activity is enough as the context here, since the notice view is built directly
        // without the server.
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserBase bruno = new UserBase();
        bruno.setName("Bruno");
        PkPunishNotifyView notice = new PkPunishNotifyView(room);
        notice.enqueuePunish(new PkPunish(1L, 10002L, "", bruno));
        TextView text = notice.findViewById(R.id.text_view_052e);
        String shown = text.getText().toString();
        // The whole text must equal the format filled with the name, so nothing else is added
        // around it.
        assertEquals(room.getString(R.string.multiple_mvp_punish_format, "Bruno"), shown);
        ForegroundColorSpan[] spans = ((Spanned) text.getText()).getSpans(0, shown.length(), ForegroundColorSpan.class);
        // Exactly one colour span is allowed, and its range must cover exactly "Bruno", wherever
        // the format puts the name.
        assertEquals(1, spans.length);
        assertEquals("Bruno", shown.substring(((Spanned) text.getText()).getSpanStart(spans[0]), ((Spanned) text.getText()).getSpanEnd(spans[0])));
    }

    /** A PK's MVP notice, whose PK id is a long as every PK message's is, shows its result on the host's room. */
    @Test
    public void pkMvpNoticeShowsItsResult() throws Exception {
        LiveFragment live = brunoGoesLive();
        // This client publishes straight to the broker and bypasses the server, as if the message
        // came from elsewhere.
        MqttClient pub = new MqttClient(host.broker.url(), "pk-test-pub", new MemoryPersistence());
        pub.connect();
        // A pkId of 5000000001 is above the int maximum of 2147483647, so the message only parses
        // if the id is read as a long.
        pub.publish("mango/live/10002/bcast", new MqttMessage(("{\"action\":\"LIVE\",\"data\":{\"payloadType\":\"LIVE_PK_MVP\",\"liveUid\":10002,\"msgId\":9101,\"time\":"
                + System.currentTimeMillis() + ",\"payload\":{\"pkId\":5000000001,\"countdownSeconds\":10,\"score\":120,\"winTimes\":3,\"mvpTimes\":2,\"uuid\":10001,"
                + "\"user\":{\"uid\":10001,\"name\":\"Alice\"}}}}").getBytes(StandardCharsets.UTF_8)));
        pub.disconnect();
        // Success is the result dialog being added under this tag in the room's child fragment
        // manager.
        assertTrue(MangoHost.idleUntil(() -> live.getChildFragmentManager().findFragmentByTag("MultiplePkResultDialog") != null, 10_000));
    }

    private boolean logged(String line) {
        // A prefix match, so log lines with text after the given prefix still count.
        return host.server.log().stream().anyMatch(l -> l.startsWith(line));
    }

    private static String text(View board, int anchor, int id) {
        // The anchor view is searched first because both anchors contain views with the same name
        // and score ids.
        return ((TextView) board.findViewById(anchor).findViewById(id)).getText().toString();
    }

    /** Bruno logs in and goes live by the golive route, as HostJobsTest does; returns his room once its IM messages reach him. */
    private LiveFragment brunoGoesLive() {
        // A concurrent set, because the broker's interceptor callbacks may run off the test thread
        // while the test polls the set.
        Set<String> subscribed = ConcurrentHashMap.newKeySet();
        // The handler records every topic filter any client subscribes to, so the wait below can
        // tell when Bruno's room is listening.
        host.broker.server.addInterceptHandler(new AbstractInterceptHandler() {
            @Override public String getID() { return "pk-test"; }
            @Override public void onSessionLoopError(Throwable error) { }
            @Override public void onSubscribe(InterceptSubscribeMessage msg) { subscribed.add(msg.getTopicFilter()); }
        });
        FragmentActivity start = MangoHost.signIn("+55", "5550002", "bruno123");
        // The camera and microphone permissions are granted up front so going live is not stopped
        // by a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PageRouter.routeUrlFromActivity(start, "mangolive://golive");
        // The routed start intent is delivered to MainActivity, which then starts the push
        // activity.
        Robolectric.buildActivity(MainActivity.class).setup().newIntent(nextStarted(MainActivity.class));
        // The push activity is built from the intent the route started.
        LivePushActivity push = Robolectric.buildActivity(LivePushActivity.class, nextStarted(LivePushActivity.class)).setup().get();
        assertTrue(MangoHost.idleUntil(() -> HostJobsTest.find(push, LiveSettingFragment.class) != null, 10_000));
        ((EditText) push.findViewById(R.id.edit_text)).setText("Bruno sings");
        // This click starts going live.
        push.findViewById(R.id.location_text).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the start request goes out 500 ms after the click
        // The helper returns only when both fragments exist and both of Bruno's topics are
        // subscribed; a message sent to him before that might not reach the room.
        assertTrue(MangoHost.idleUntil(() -> HostJobsTest.find(push, LiveContainerFragment.class) != null && HostJobsTest.find(push, LiveFragment.class) != null
                && subscribed.contains("mango/live/10002/bcast") && subscribed.contains("mango/live/10002/ucast/10002"), 10_000));
        return HostJobsTest.find(push, LiveFragment.class);
    }
}
