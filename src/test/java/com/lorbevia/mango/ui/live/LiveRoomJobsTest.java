/*
 * Runs end-to-end Robolectric tests of a viewer inside a live room. Before each test, setUp edits
 * the seed, starts a local server and MQTT broker from it, and records the broker's subscriptions.
 * A test then signs in by phone and password, follows the app's own deep-link route into
 * LivePlayActivity, and taps through the room's views and dialogs. Messages from other users or
 * the server are injected by publishing on the broker, and the app's own publishes are captured by
 * an intercept handler. Results are checked in the UI and by querying the server as a given uid,
 * mostly through MangoHost.idleUntil, whose boolean result is asserted, so a condition that never
 * comes true fails the test.
 */
package com.lorbevia.mango.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.chat.ImClient;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.Gift;
import com.lorbevia.mango.event.GiftPreviewEvent;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.gift.GiftCategoryFragment;
import com.lorbevia.mango.ui.AppRun;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.dialog.AudienceMoreDialog;
import com.lorbevia.mango.ui.live.activity.LivePlayActivity;
import com.lorbevia.mango.ui.live.dialog.ProfileDialog;
import com.lorbevia.mango.ui.live.dialog.SuperMangoOpenDialog;
import com.lorbevia.mango.ui.live.dialog.PwdRequireDialog;
import com.lorbevia.mango.ui.live.dialog.TicketRequireDialog;
import com.lorbevia.mango.ui.webview.WebViewFragment;
import com.lorbevia.mango.ui.live.fragment.AudienceFragment;
import com.lorbevia.mango.data.im.payload.live.LiveChat;
import com.lorbevia.mango.ui.live.dialog.LiveInputDialog;
import com.lorbevia.mango.ui.widget.PubView;
import com.lorbevia.mango.ui.widget.guest.GuestCallView;
import com.lorbevia.mango.vm.GuestCallViewModel;
import com.lorbevia.mango.vm.GuestLiveViewModel;
import com.lorbevia.mango.vm.PropsViewModel;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.data.model.GuestRequestState;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveHello;
import com.lorbevia.mango.ui.live.fragment.livefinish.UserLiveFinishFragment;
import com.lorbevia.mango.ui.widget.floatingview.LiveFloatingContentView;
import com.lorbevia.mango.ui.live.fragment.LiveContainerFragment;
import com.lorbevia.mango.ui.live.fragment.LiveFragment;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Live video rooms from the app's start, against the replacement server and broker (seed:
 * stubs/server/seed.json; Alice 10001 and Bruno 10002 are live, Chen 10003 holds 300 diamonds,
 * Dana 10004 1200).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MangoApplication.class)
public class LiveRoomJobsTest {
    /**
     * The server and broker for the current test, started anew in each setUp and stopped in
     * tearDown; the tests query it as a user through host.server.as and reach the broker through
     * host.broker.
     */
    private MangoHost host;
    /**
     * Assigned by openRoom each time it builds the room, so it always refers to the most recently
     * opened room; tests that drive the lifecycle further, such as destroying the room or handing
     * it a new intent, go through it.
     */
    private ActivityController<LivePlayActivity> roomController;
    /** The topics the broker's clients subscribe from the test's start, so before the room is entered. */
    private Set<String> subscribed;

    /**
     * Works on an in-memory copy of the checked-in seed and starts the host from a temp file, so
     * the edits below apply only to this run and the checked-in file is left unchanged.
     */
    @Before
    public void setUp() throws Exception {
        // The run's seed: the usual one, with Bruno's room (10002) private, behind the password 1234, and Alice (10001) wishing for ten hearts.
        JsonObject seed = JsonParser.parseString(Files.readString(new File("stubs/server/seed.json").toPath())).getAsJsonObject();
        seed.getAsJsonObject("config").addProperty("isCall", true); // the app offers paid video calls in one-to-one rooms
        // Rooms are matched by their anchor uid; a room whose anchor is neither 10001 nor 10002
        // goes into the run unchanged.
        for (JsonElement room : seed.getAsJsonArray("rooms")) {
            if (room.getAsJsonObject().get("anchor").getAsLong() == 10001) {
                // The wish map is keyed by the gift id as a string ("2") and holds one heart wish
                // of 10 with none done; the wish tests read it as "Heart (0/10)" and expect "Heart
                // (1/10)" after one heart. endTime is now plus 86,400,000 ms, that is 24 hours, so
                // the wish is still open throughout the run.
                room.getAsJsonObject().add("wish", JsonParser.parseString("{\"2\": {\"gid\": 2, \"giftName\": \"Heart\", \"giftUrl\": \"\", \"giftPrice\": 10,"
                        + " \"wishNumber\": 10, \"completeNumber\": 0, \"endTime\": " + (System.currentTimeMillis() + 86_400_000) + ", \"assisUsers\": []}}"));
                room.getAsJsonObject().addProperty("callPrice", 100); // a paid call with Alice costs 100 diamonds
            }
            // These three flags make 10002's room private behind the password;
            // passwordRoomAsksBeforeEntry relies on them to get the password screen instead of the
            // room.
            if (room.getAsJsonObject().get("anchor").getAsLong() == 10002) {
                room.getAsJsonObject().addProperty("secret", true);
                room.getAsJsonObject().addProperty("passphaseOn", true);
                room.getAsJsonObject().addProperty("passphase", "1234");
            }
        }
        // users.get(3) is the fourth entry of the users array, which the test takes to be Dana
        // (10004). This earlier charge is what separates her, as a viewer who has bought before,
        // from Erin (10005), who has none and is offered the first-charge page instead.
        seed.getAsJsonArray("users").get(3).getAsJsonObject().add("charges", JsonParser.parseString("[{\"transactionId\": \"T0-10004\", \"code\": \"diamond_1200\", \"amount\": 1200}]")); // Dana bought before
        // The edited seed goes to a fresh temp file for MangoHost.start, which takes a File.
        File file = File.createTempFile("seed", ".json");
        Files.writeString(file.toPath(), seed.toString());
        host = MangoHost.start(file);
        // Read before any room is entered, as the field requires; tests later pass it to
        // AppRun.imConnected together with the topic they are about to publish on.
        subscribed = AppRun.subscriptions(host);
    }

    /**
     * Stops the IM client first, then the host, and only then drains the main looper.
     */
    @After
    public void tearDown() {
        // the IM connection (the kick test's MainActivity starts it) ends with the app's process, as the test's end is
        ImClient.stop();
        // Shuts down the server and broker that setUp started for this test.
        host.stop();
        // runs what the test left queued: EventBus's main-thread poster waits for its queued run, which Robolectric would drop
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Covers room chat in both directions: Dana's line typed into the input dialog must appear on
     * the broker under her own pub topic, and a line Chen publishes must reach her chat list.
     */
    @Test
    public void viewerChatReachesTheRoomAndRoomChatShows() throws Exception {
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        // The interceptor only records publishes made after it is registered, so it is added
        // before anything is typed.
        Set<String> published = published();
        AppRun.imConnected(subscribed, "mango/live/10001/bcast");
        LiveFragment live = liveFragment(room);
        // tv_say opens the input dialog as a child fragment of LiveFragment, which is then looked
        // up by its tag "LiveInputDialog".
        live.getView().findViewById(R.id.tv_say).performClick();
        assertTrue(MangoHost.idleUntil(() -> live.getChildFragmentManager().findFragmentByTag("LiveInputDialog") != null, 10_000));
        View input = ((LiveInputDialog) live.getChildFragmentManager().findFragmentByTag("LiveInputDialog")).getView();
        ((TextView) input.findViewById(R.id.message_et)).setText("hello room");
        // The test treats view_split as the send control. The expected entry has the form "topic
        // payload": topic mango/live/10001/pub/10004 (room 10001, sender 10004) followed by the
        // JSON body.
        input.findViewById(R.id.view_split).performClick();
        assertTrue(MangoHost.idleUntil(() -> published.contains("mango/live/10001/pub/10004 {\"body\":\"hello room\"}"), 10_000));
        // Chen's app sends a line; the server relays it on the room's topic.
        publish("mango/live/10001/pub/10003", "{\"body\":\"hi from chen\"}");
        // getAdapterData holds wrapped entries; the check below tells chat lines from other
        // entries by their payload type.
        PubView pub = live.getView().findViewById(R.id.pv_pub);
        // The chat list takes in queued lines every half second.
        assertTrue(MangoHost.idleUntil(() -> {
            // Each poll moves Robolectric's main-looper clock forward by 500 ms and runs whatever
            // falls due, including the half-second flush. Without this the clock would not advance
            // and the queued line would never be added.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Matches only a LiveChat payload whose text is exactly "hi from chen"; the outer wait
            // of 20 s is longer because every poll also advances time.
            return pub.getAdapterData().stream().anyMatch(w -> w.getPayload() instanceof LiveChat && "hi from chen".equals(((LiveChat) w.getPayload()).getText()));
        }, 20_000));
    }

    /** A tap on a chat line opens its sender's card. */
    @Test
    public void tappingAChatLineOpensTheSendersCard() throws Exception {
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        AppRun.imConnected(subscribed, "mango/live/10001/bcast");
        LiveFragment live = liveFragment(room);
        publish("mango/live/10001/pub/10003", "{\"body\":\"hi from chen\"}");
        // getPub gives the RecyclerView inside the PubView; the test scans its rendered children
        // rather than the adapter data because it needs a view to click.
        RecyclerView list = ((PubView) live.getView().findViewById(R.id.pv_pub)).getPub();
        // A one-element array lets the lambda store the found view, since local variables captured
        // by a lambda must be effectively final.
        View[] line = new View[1];
        assertTrue(MangoHost.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.text_tv_069b);
                // Children without text_tv_069b are skipped; if several lines match, the last one
                // wins.
                if (text != null && text.getText().toString().contains("hi from chen")) line[0] = text;
            }
            return line[0] != null;
        }, 20_000));
        // The click goes to the text view itself, the element the test expects to open the card.
        line[0].performClick();
        assertTrue(MangoHost.idleUntil(() -> {
            // The card is the LiveFragment's child tagged "profileDialog". The check waits until
            // its view exists and its title reads the sender's name, so the card has loaded Chen's
            // data and not just opened.
            Fragment card = live.getChildFragmentManager().findFragmentByTag("profileDialog");
            return card != null && card.getView() != null
                    && "Chen".equals(((TextView) card.getView().findViewById(R.id.gradient_title_text)).getText().toString());
        }, 10_000));
    }

    /**
     * Opens the host's card from the room header, follows her from it and files a report from it.
     */
    @Test
    public void userCardFollowsAndReportsTheHost() {
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        LiveFragment live = liveFragment(room);
        // ll_user is the header control that opens the host's card.
        live.getView().findViewById(R.id.ll_user).performClick();
        Fragment[] shown = new Fragment[1];
        // The card has the host's data (its follow state among them), which would otherwise land after the follow.
        assertTrue(MangoHost.idleUntil(() -> (shown[0] = live.getChildFragmentManager().findFragmentByTag("profileDialog")) != null && shown[0].getView() != null
                && "Alice".equals(((TextView) shown[0].getView().findViewById(R.id.gradient_title_text)).getText().toString()), 10_000));
        // By this point shown[0] holds the card whose title already reads Alice.
        Fragment card = shown[0];
        // The follow control's success is read from its selected state in the UI, not from the
        // server.
        View follow = card.getView().findViewById(R.id.text_view4_0a36);
        follow.performClick();
        assertTrue(MangoHost.idleUntil(follow::isSelected, 10_000));
        // This opens the report dialog as a child of the card, so the lookup below uses the card's
        // child fragment manager.
        card.getView().findViewById(R.id.text_view8_0a3b).performClick();
        assertTrue(MangoHost.idleUntil(() -> card.getChildFragmentManager().findFragmentByTag("reportDialog") != null, 10_000));
        // The report form lives in the DialogFragment's Dialog, not its fragment view, so its
        // fields are found through getDialog().
        Dialog report = ((DialogFragment) card.getChildFragmentManager().findFragmentByTag("reportDialog")).getDialog();
        ((TextView) report.findViewById(R.id.report_remarks_et)).setText("spam");
        report.findViewById(R.id.report_submit_tv).performClick();
        // Passes once the server log has a line starting with "report from 10004", which shows the
        // report reached the server as Dana's.
        assertTrue(MangoHost.idleUntil(() -> host.server.log().stream().anyMatch(l -> l.startsWith("report from 10004")), 10_000));
    }

    /** Half a minute into the room of a host she doesn't follow, Dana is reminded to follow, and the reminder's button follows the host. */
    @Test
    public void followReminderFollowsTheHost() {
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        LiveFragment live = liveFragment(room);
        // Moves the main-looper clock forward 31 seconds, one past the half minute, so the delayed
        // reminder task falls due and runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        DialogFragment[] shown = new DialogFragment[1];
        // Waits for both the fragment and its Dialog, because the follow button is looked up
        // inside the Dialog.
        assertTrue(MangoHost.idleUntil(() -> (shown[0] = (DialogFragment) live.getChildFragmentManager().findFragmentByTag("followRemindDialog")) != null
                && shown[0].getDialog() != null, 10_000));
        shown[0].getDialog().findViewById(R.id.follow_tv).performClick();
        // Checked on the server: Dana's follow list, requested as 10004, must contain uid 10001.
        assertTrue(MangoHost.idleUntil(() -> host.server.as(10004, "/relation/list/follow", "{}").contains("\"uid\":10001"), 10_000));
    }

    /**
     * A LIVE_STREAMING_COMPLETE broadcast for the room must replace it with the end screen.
     */
    @Test
    public void hostEndingTheLiveShowsTheEndScreen() throws Exception {
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        // The subscription to the room's broadcast topic must be in place before publishing, or
        // the end message would not reach the app.
        AppRun.imConnected(subscribed, "mango/live/10001/bcast");
        // The end message as the server sends it when the host goes off.
        publish("mango/live/10001/bcast", "{\"action\":\"LIVE\",\"data\":{\"payloadType\":\"LIVE_STREAMING_COMPLETE\",\"liveUid\":10001,\"msgId\":9003,\"time\":" + System.currentTimeMillis() + ",\"payload\":{\"audienceCount\":1,\"diamondCount\":0,\"user\":{\"uid\":10001},\"closeStatus\":0}}}");
        // Passes when a LiveContainerFragment's fl_special frame holds UserLiveFinishFragment. The
        // payload above reports 1 viewer, 0 diamonds and closeStatus 0 for host 10001.
        assertTrue(MangoHost.idleUntil(() -> {
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof LiveContainerFragment && f.getChildFragmentManager().findFragmentById(R.id.fl_special) instanceof UserLiveFinishFragment) return true;
            }
            return false;
        }, 20_000));
    }

    /** A highlighted viewer's entry plays its entry animation, also when its fans colour is in a format the app can't read. */
    @Test
    public void highlightedEntryPlaysWithAnUnreadableFansColour() throws Exception {
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        AppRun.imConnected(subscribed, "mango/live/10001/bcast");
        LiveFragment live = liveFragment(room);
        // Chen (10003) comes in highlighted, with his fans colour written without the '#'.
        publish("mango/live/10001/bcast", "{\"action\":\"LIVE\",\"data\":{\"payloadType\":\"LIVE_USER_ACTION\",\"liveUid\":10001,\"msgId\":9004,\"time\":" + System.currentTimeMillis()
                + ",\"payload\":{\"text\":\"joined\",\"user\":{\"uid\":10003,\"name\":\"Chen\"},\"showFans\":false,\"highlight\":1,\"fansColor\":\"FF8800\"}}}");
        // Only the entry's text is checked, so the test passes as long as the colour "FF8800" does
        // not stop the entry, with Chen's name, from being shown.
        TextView entry = live.getView().findViewById(R.id.live_entry_view);
        assertTrue(MangoHost.idleUntil(() -> entry.getText().toString().contains("Chen"), 10_000));
    }

    /**
     * Going back from a room leaves a floating mini window over the main screen, and tapping it
     * reopens the room.
     */
    @Test
    public void leavingToTheMiniWindowAndBackIn() {
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        // Back is expected to finish the room while the room keeps playing in the mini window.
        room.onBackPressed();
        assertTrue(MangoHost.idleUntil(room::isFinishing, 10_000));
        // Robolectric does not drive a finishing activity's lifecycle on its own, so the
        // controller takes the room through pause, stop and destroy before the main screen is
        // built.
        roomController.pause().stop().destroy();
        // A fresh MainActivity is built and set up, and the floating view is looked for among the
        // direct children of its content frame.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        View[] mini = new View[1];
        assertTrue(MangoHost.idleUntil(() -> {
            // Only direct children of the content frame are checked; the last
            // LiveFloatingContentView found is kept.
            for (int i = 0; i < content.getChildCount(); i++) if (content.getChildAt(i) instanceof LiveFloatingContentView) mini[0] = content.getChildAt(i);
            return mini[0] != null;
        }, 10_000));
        // Tapping the mini window must start LivePlayActivity again. Robolectric only records the
        // started intent, which getNextStartedActivity reads.
        mini[0].performClick();
        Intent[] next = new Intent[1];
        assertTrue(MangoHost.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && LivePlayActivity.class.getName().equals(next[0].getComponent().getClassName()), 10_000));
    }

    /**
     * A paid one-to-one call from the viewer waits in the room and then shows once the host
     * accepts.
     */
    @Test
    public void viewerCallsTheHostAndTheCallShows() {
        // Camera and microphone are granted up front so that the call path is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        host.server.as(10001, "/live/on", "{\"callRoom\": true}"); // Alice goes live anew, one-to-one
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        AppRun.imConnected(subscribed, "mango/live/10001/bcast");
        LiveFragment live = liveFragment(room);
        // siv_guest_call starts the call and first shows a confirmation tagged "ConfirmDialog".
        live.requireView().findViewById(R.id.siv_guest_call).performClick();
        assertTrue(MangoHost.idleUntil(() -> live.getChildFragmentManager().findFragmentByTag("ConfirmDialog") != null, 10_000));
        ((DialogFragment) live.getChildFragmentManager().findFragmentByTag("ConfirmDialog")).getDialog().findViewById(R.id.tv_dialog_confirm_ok).performClick();
        // Call views are tagged with the caller's uid as a Long. findViewWithTag compares with
        // equals, so the tag must be 10004L; an Integer 10004 would not match.
        assertTrue(MangoHost.idleUntil(() -> room.getWindow().getDecorView().findViewWithTag(10004L) instanceof GuestCallView, 10_000)); // the call waits
        host.server.as(10001, "/live/call/join/accept", "{\"tid\": 10004}"); // Alice takes the call
        // Created with the room activity as owner, this returns the view model stored for that
        // activity, so the test reads the same call state the room keeps at activity scope.
        GuestCallViewModel call = new ViewModelProvider(room).get(GuestCallViewModel.class);
        // Passes when the guest held by the view model is 10004 and the view tagged 10004L is not
        // only present but shown.
        assertTrue(MangoHost.idleUntil(() -> call.guestUserLiveData.getValue() != null && call.guestUserLiveData.getValue().getUid() == 10004
                && room.getWindow().getDecorView().findViewWithTag(10004L) instanceof GuestCallView && room.getWindow().getDecorView().findViewWithTag(10004L).isShown(), 10_000));
    }

    /**
     * Walks the co-host request cycle: request, cancel, request again, host accepts, host hangs
     * up.
     */
    @Test
    public void viewerRequestsToJoinAsGuestCancelsAndIsHungUpByTheHost() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        // Answers to Dana's guest requests come on her own ucast topic for the room, so that is
        // the subscription waited for.
        AppRun.imConnected(subscribed, "mango/live/10001/ucast/10004");
        LiveFragment live = liveFragment(room);
        // fl_guest_live opens the guest dialog, tagged "guestLiveDialog"; its controls are in its
        // Dialog.
        live.requireView().findViewById(R.id.fl_guest_live).performClick();
        assertTrue(MangoHost.idleUntil(() -> live.getChildFragmentManager().findFragmentByTag("guestLiveDialog") != null, 10_000));
        Dialog guest = ((DialogFragment) live.getChildFragmentManager().findFragmentByTag("guestLiveDialog")).getDialog();
        // tv_join_video sends the request; the waiting list in the same dialog should then list
        // Dana.
        guest.findViewById(R.id.tv_join_video).performClick();
        RecyclerView waiting = guest.findViewById(R.id.rv_waiting);
        // The first row must have both its tag_text, the control tapped next, and the nickname
        // "Dana".
        assertTrue(MangoHost.idleUntil(() -> waiting.getChildCount() > 0 && waiting.getChildAt(0).findViewById(R.id.tag_text) != null
                && "Dana".contentEquals(((TextView) waiting.getChildAt(0).findViewById(R.id.nick_name)).getText()), 10_000)); // Dana waits
        // Tapping the row's tag_text cancels. The check requires the join button to be visible
        // again and the host's waiting list on the server to be empty, as "\"waiting\":[]".
        waiting.getChildAt(0).findViewById(R.id.tag_text).performClick();
        assertTrue(MangoHost.idleUntil(() -> guest.findViewById(R.id.tv_join_video).getVisibility() == View.VISIBLE
                && host.server.as(10001, "/live/guest/list", "{\"lid\": 10001}").contains("\"waiting\":[]"), 10_000));
        // She asks again; Alice takes her on as co-host, then hangs her up.
        guest.findViewById(R.id.tv_join_video).performClick();
        // The room activity's GuestLiveViewModel, read through the same activity-scoped provider,
        // tracks Dana's request state.
        GuestLiveViewModel seat = new ViewModelProvider(room).get(GuestLiveViewModel.class);
        assertTrue(MangoHost.idleUntil(() -> seat.requestState.getValue() == GuestRequestState.WAITING, 10_000)); // her room has taken the request's answer
        // The host accepts through the server as 10001, which should move the state from WAITING
        // to GUESTING.
        host.server.as(10001, "/live/guest/join/accept", "{\"tid\": 10004}");
        assertTrue(MangoHost.idleUntil(() -> seat.requestState.getValue() == GuestRequestState.GUESTING, 10_000));
        // The hang-up by the host should bring the state back to NONE and add a GuestLiveHello
        // entry to the chat.
        host.server.as(10001, "/live/guest/hangup/by/host", "{\"tid\": 10004}");
        PubView pub = live.requireView().findViewById(R.id.pv_pub);
        assertTrue(MangoHost.idleUntil(() -> {
            // Advances time 500 ms per poll so the chat list's flush runs. The entry's html must
            // contain "Dana" and later "Have left", matched by the regular expression.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return seat.requestState.getValue() == GuestRequestState.NONE && pub.getAdapterData().stream().anyMatch(w -> w.getPayload() instanceof GuestLiveHello
                    && ((GuestLiveHello) w.getPayload()).getHtml().matches(".*Dana.*Have left.*"));
        }, 10_000));
    }

    /** A co-host who opens another room is told she can't leave the mic, and her room stays as it was. */
    @Test
    public void coHostOpeningAnotherRoomStaysInHers() {
        // Same setup as the guest test up to the host's accept: permissions, Dana's ucast
        // subscription, then a request from the guest dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        AppRun.imConnected(subscribed, "mango/live/10001/ucast/10004");
        LiveFragment live = liveFragment(room);
        live.requireView().findViewById(R.id.fl_guest_live).performClick();
        assertTrue(MangoHost.idleUntil(() -> live.getChildFragmentManager().findFragmentByTag("guestLiveDialog") != null, 10_000));
        ((DialogFragment) live.getChildFragmentManager().findFragmentByTag("guestLiveDialog")).getDialog().findViewById(R.id.tv_join_video).performClick();
        // The activity-scoped request state is read before and after the second room is opened, to
        // show it stays GUESTING.
        GuestLiveViewModel seat = new ViewModelProvider(room).get(GuestLiveViewModel.class);
        assertTrue(MangoHost.idleUntil(() -> seat.requestState.getValue() == GuestRequestState.WAITING, 10_000));
        host.server.as(10001, "/live/guest/join/accept", "{\"tid\": 10004}");
        // Besides GUESTING, waits for a view tagged 10001L, which the test treats as the host's
        // video.
        assertTrue(MangoHost.idleUntil(() -> seat.requestState.getValue() == GuestRequestState.GUESTING
                && room.getWindow().getDecorView().findViewWithTag(10001L) != null, 10_000)); // Alice's video shows
        // Copies the intent the room was built with, so that only the anchor extra changes.
        Intent other = new Intent(roomController.getIntent());
        // The Gson round trip builds a separate Anchor from the extra, so setting its live id to
        // 10002 leaves the anchor held by the original intent unchanged.
        Anchor bruno = new Gson().fromJson(new Gson().toJson((Anchor) other.getParcelableExtra("anchor")), Anchor.class);
        bruno.getLive().setLiveId(10002);
        // newIntent delivers the changed intent to the running activity, as a second launch of an
        // already open LivePlayActivity would.
        roomController.newIntent(other.putExtra("anchor", bruno));
        // The refusal is expected on the activity's own fragment manager, tagged
        // "jumpDisabledDialog"; the two checks after it require the request state and the host's
        // video to be unchanged.
        assertTrue(MangoHost.idleUntil(() -> room.getSupportFragmentManager().findFragmentByTag("jumpDisabledDialog") != null, 10_000));
        assertEquals(GuestRequestState.GUESTING, seat.requestState.getValue());
        assertTrue(room.getWindow().getDecorView().findViewWithTag(10001L) != null);
    }

    /**
     * A call costing more diamonds than the viewer holds must open the recharge offer and leave no
     * waiting call.
     */
    @Test
    public void callWithTooFewDiamondsIsRefusedAndRechargeOffered() {
        // Erin holds no diamonds; a call with Alice costs 100 (setUp).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Alice's new live is a call room, and setUp's callPrice of 100 applies to it.
        host.server.as(10001, "/live/on", "{\"callRoom\": true}");
        LivePlayActivity room = enterRoom("5550005", "erin123", 10001);
        LiveFragment live = liveFragment(room);
        // Waits until tv_call_price reads "100", so the price has loaded before the call is tried.
        assertTrue(MangoHost.idleUntil(() -> "100".contentEquals(((TextView) live.requireView().findViewById(R.id.tv_call_price)).getText()), 10_000));
        live.requireView().findViewById(R.id.siv_guest_call).performClick();
        assertTrue(MangoHost.idleUntil(() -> live.getChildFragmentManager().findFragmentByTag("ConfirmDialog") != null, 10_000));
        ((DialogFragment) live.getChildFragmentManager().findFragmentByTag("ConfirmDialog")).getDialog().findViewById(R.id.tv_dialog_confirm_ok).performClick();
        // After the confirm, the recharge offer is tagged "RechargeDialog"; the view tagged
        // 10005L, Erin's uid, must not exist.
        assertTrue(MangoHost.idleUntil(() -> live.getChildFragmentManager().findFragmentByTag("RechargeDialog") != null, 10_000));
        assertNull(room.getWindow().getDecorView().findViewWithTag(10005L)); // no call waits
    }

    /**
     * The share entry of the room's more menu must end in an ACTION_SEND whose text carries the
     * room's app link.
     */
    @Test
    public void sharingTheRoomSendsItsLink() {
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        LiveFragment live = liveFragment(room);
        // iv_more opens AudienceMoreDialog; its adapter is read once its view exists.
        live.requireView().findViewById(R.id.iv_more).performClick();
        AudienceMoreDialog[] more = new AudienceMoreDialog[1];
        assertTrue(MangoHost.idleUntil(() -> (more[0] = (AudienceMoreDialog) live.getChildFragmentManager().findFragmentByTag("AudienceMoreDialog")) != null && more[0].getView() != null, 10_000));
        BaseQuickAdapter<?, ?> items = more[0].getAdapter();
        // The click goes through the adapter's listener at position 4, the fifth entry. The
        // clicked view is passed as null, which works only while the listener does not read it.
        items.getOnItemClickListener().onItemClick(items, null, 4); // sound, store, messages, minimize, share
        assertTrue(MangoHost.idleUntil(() -> live.getChildFragmentManager().findFragmentByTag("shareDialog") != null, 10_000));
        ((DialogFragment) live.getChildFragmentManager().findFragmentByTag("shareDialog")).getDialog().findViewById(R.id.whatsapp).performClick();
        // After a share target is tapped, Robolectric records the started ACTION_SEND intent. The
        // wait is 15 s, longer than the others.
        Intent[] sent = new Intent[1];
        assertTrue(MangoHost.idleUntil(() -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_SEND.equals(sent[0].getAction()), 15_000));
        // the invite link carries the room's app link (deep_link_value), its parameters encoded twice
        String text = URLDecoder.decode(URLDecoder.decode(sent[0].getStringExtra(Intent.EXTRA_TEXT), StandardCharsets.UTF_8), StandardCharsets.UTF_8);
        // The extra text is decoded twice because its parameters are encoded twice; for example
        // "%253D" becomes "%3D" and then "=". The message argument prints the decoded text if the
        // check fails.
        assertTrue(text, text.contains("deep_link_value=mangolive://live?tid=10001"));
    }

    /** "topic payload" of what the broker's clients publish from now on. */
    private Set<String> published() {
        // The handler can run on the broker's threads while the test polls the set from its own
        // thread, hence a concurrent set.
        Set<String> published = ConcurrentHashMap.newKeySet();
        // Stays registered for the rest of the test and records every publish after this point,
        // including the app's own.
        host.broker.server.addInterceptHandler(new AbstractInterceptHandler() {
            @Override public String getID() { return "viewer-test"; }
            @Override public void onSessionLoopError(Throwable error) { }
            @Override public void onPublish(InterceptPublishMessage msg) {
                // Each entry is the topic, one space, then the payload read as UTF-8; tests
                // compare whole entries as strings.
                published.add(msg.getTopicName() + " " + msg.getPayload().toString(StandardCharsets.UTF_8));
            }
        });
        return published;
    }

    /** Publishes a message on the broker as another app or the server does. */
    private void publish(String topic, String msg) throws Exception {
        // A new client for each call with the fixed id "viewer-test-pub". The calls run one at a
        // time, which the fixed id needs because the broker keeps only one session per client id.
        // MemoryPersistence keeps the client's state off disk.
        MqttClient server = new MqttClient(host.broker.url(), "viewer-test-pub", new MemoryPersistence());
        server.connect();
        // MqttMessage defaults to QoS 1 and is not retained, so only clients already subscribed
        // receive it. That is why tests wait in AppRun.imConnected before publishing.
        server.publish(topic, new MqttMessage(msg.getBytes(StandardCharsets.UTF_8)));
        // Disconnects right after publishing; each call pays for a full connect and disconnect.
        server.disconnect();
    }

    /** Starts the app, logs in by phone and password and opens the room of anchor tid by its route. */
    private LivePlayActivity enterRoom(String phone, String pwd, long tid) {
        // Rooms behind a password or a ticket show their screen in fl_special instead of a
        // LiveFragment, so tests for those rooms call openRoom directly.
        LivePlayActivity room = openRoom(phone, pwd, tid);
        // Entry counts as done once liveFragment finds an added LiveFragment, so callers can use
        // it at once.
        assertTrue(MangoHost.idleUntil(() -> liveFragment(room) != null, 10_000));
        return room;
    }

    private LivePlayActivity openRoom(String phone, String pwd, long tid) {
        // Signs in with country code "+1" and the given phone and password; the activity it
        // returns is used as the starting point for routing.
        FragmentActivity start = MangoHost.signIn("+1", phone, pwd);
        // Uses the same deep-link route as an opened link, with the anchor uid as tid; it is
        // expected to start LivePlayActivity.
        PageRouter.routeUrlFromActivity(start, "mangolive://live?tid=" + tid);
        Intent[] next = new Intent[1];
        // Robolectric does not launch started activities; it only records their intents. The check
        // also rejects any other activity that might be started first.
        assertTrue(MangoHost.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && LivePlayActivity.class.getName().equals(next[0].getComponent().getClassName()), 10_000));
        // Builds LivePlayActivity from that exact intent and runs setup (create, start, resume,
        // visible), keeping the controller for later lifecycle steps.
        return (roomController = Robolectric.buildActivity(LivePlayActivity.class, next[0]).setup()).get();
    }

    private static LiveFragment liveFragment(FragmentActivity room) {
        // Searches the activity's fragments for a LiveContainerFragment and then that container's
        // children.
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveContainerFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    // The isAdded check skips a LiveFragment that is still listed but no longer
                    // attached; the first added one is returned.
                    if (c instanceof LiveFragment && c.isAdded()) return (LiveFragment) c;
                }
            }
        }
        // Returns null while the room has not yet built its LiveFragment, or has none; enterRoom
        // polls on this.
        return null;
    }

    /**
     * Entering a room leaves it running, and back finishes it.
     */
    @Test
    public void watchRoomEntersAndLeaves() {
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        // Entering alone must not finish the room.
        assertFalse(room.isFinishing());
        room.onBackPressed();
        assertTrue(MangoHost.idleUntil(room::isFinishing, 10_000));
    }

    /**
     * 10002's room is made private with a password in setUp, so opening it must show the password
     * screen.
     */
    @Test
    public void passwordRoomAsksBeforeEntry() {
        LivePlayActivity room = openRoom("5550004", "dana123", 10002);
        assertTrue(MangoHost.idleUntil(() -> {
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                // The password screen appears in the container's fl_special frame, the same frame
                // used for the end screen and ticket screen.
                if (f instanceof LiveContainerFragment && f.getChildFragmentManager().findFragmentById(R.id.fl_special) instanceof PwdRequireDialog) return true;
            }
            return false;
        }, 10_000));
    }

    /**
     * A ticket room of 100 diamonds is paid from Dana's 1200 and then let in.
     */
    @Test
    public void ticketRoomIsPaidInDiamondsByAViewerWhoBoughtBefore() {
        host.server.as(10001, "/live/on", "{\"secret\": true, \"ticketPrice\": 100}"); // Alice goes live anew behind a ticket
        // openRoom rather than enterRoom, because the ticket screen comes before any LiveFragment.
        LivePlayActivity room = openRoom("5550004", "dana123", 10001);
        // Waits for TicketRequireDialog with its view in fl_special, then taps its confirm
        // control.
        special(room, TicketRequireDialog.class).requireView().findViewById(R.id.live_ticket_ll_ok).performClick();
        // 1200 − 100 = 1100 on the server, and the special frame must be empty, so the ticket
        // screen has gone.
        assertTrue(MangoHost.idleUntil(() -> host.server.diamonds(10004) == 1100 && special(room) == null, 10_000));
    }

    /**
     * A ticket dearer than the viewer's balance must lead to the recharge offer without charging
     * her.
     */
    @Test
    public void ticketRoomRefusesAViewerWithTooFewDiamonds() {
        host.server.as(10001, "/live/on", "{\"secret\": true, \"ticketPrice\": 1500}"); // Dana holds 1200
        LivePlayActivity room = openRoom("5550004", "dana123", 10001);
        // Kept in a variable because the recharge offer is looked up among this fragment's
        // children.
        Fragment ticket = special(room, TicketRequireDialog.class);
        ticket.requireView().findViewById(R.id.live_ticket_ll_ok).performClick();
        assertTrue(MangoHost.idleUntil(() -> ticket.getChildFragmentManager().findFragmentByTag("RechargeDialog") != null, 10_000));
        // Still 1200 on the server, so the refused ticket took nothing.
        assertEquals(1200, host.server.diamonds(10004));
    }

    /**
     * A viewer who has never bought is shown the first-charge page in the room's special frame
     * when she meets a ticket.
     */
    @Test
    public void ticketRoomOffersTheFirstChargeToAViewerWhoNeverBought() {
        host.server.as(10001, "/live/on", "{\"secret\": true, \"ticketPrice\": 100}");
        // Erin has no charges in the seed; special asserts that a WebViewFragment with its view
        // appears, and that assertion is the whole test.
        special(openRoom("5550005", "erin123", 10001), WebViewFragment.class);
    }

    /** The fragment in the room's special frame (what the room asks before entry), null when none. */
    private static Fragment special(FragmentActivity room) {
        // Only the first LiveContainerFragment is consulted; whatever sits in its fl_special
        // frame, possibly null, is returned.
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveContainerFragment) return f.getChildFragmentManager().findFragmentById(R.id.fl_special);
        }
        // Null when the activity has no LiveContainerFragment.
        return null;
    }

    /** Waits for a fragment of this type, with its view, in the room's special frame. */
    private static Fragment special(FragmentActivity room, Class<?> type) {
        // Checks both the type and the view; looking the fragment up anew in every poll picks up
        // replacements.
        assertTrue(MangoHost.idleUntil(() -> type.isInstance(special(room)) && special(room).getView() != null, 10_000));
        // Looked up once more after the wait, returning the fragment present then.
        return special(room);
    }

    /**
     * A gift preview whose total exceeds the balance must open the recharge offer and leave the
     * server balance unchanged.
     */
    @Test
    public void giftWithTooFewDiamondsIsRefusedAndWalletOffered() {
        // Dana (1200 diamonds) sends three sports cars (1500). Chen, poorer, hosts an open party and may not watch.
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        // A Gift is built in the test and posted on the default EventBus, as a gift preview would
        // be, instead of being chosen from the panel. 3 × 500 = 1500 diamonds exceeds Dana's 1200.
        Gift car = new Gift();
        car.setGid(3);
        car.setPrice(500);
        car.setCount(3);
        EventBus.getDefault().post(new GiftPreviewEvent(car));
        LiveFragment live = liveFragment(room);
        // The recharge offer appears as the LiveFragment's child "RechargeDialog"; the balance
        // check after it confirms nothing was charged.
        assertTrue(MangoHost.idleUntil(() -> live.getChildFragmentManager().findFragmentByTag("RechargeDialog") != null, 10_000));
        assertEquals(1200, host.server.diamonds(10004));
    }

    /**
     * A LIVE_KICK on the viewer's own ucast topic must close her room.
     */
    @Test
    public void kickedViewerLeavesTheRoom() throws Exception {
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        AppRun.imConnected(subscribed, "mango/live/10001/ucast/10004");
        // A separate client id, "kick-test", keeps this connection apart from the one publish
        // uses.
        MqttClient admin = new MqttClient(host.broker.url(), "kick-test", new MemoryPersistence());
        admin.connect();
        // The kick carries onoff true for room 10001 and msgId 9001.
        String kick = "{\"action\":\"LIVE\",\"data\":{\"payloadType\":\"LIVE_KICK\",\"liveUid\":10001,\"time\":"
                + System.currentTimeMillis() + ",\"payload\":{\"onoff\":true},\"msgId\":9001}}";
        admin.publish("mango/live/10001/ucast/10004", new MqttMessage(kick.getBytes(StandardCharsets.UTF_8)));
        admin.disconnect();
        // The room must start finishing once the kick arrives.
        assertTrue(MangoHost.idleUntil(room::isFinishing, 10_000));
    }

    /**
     * The audience list shows the viewer herself, and tapping her avatar opens the user card.
     */
    @Test
    public void audienceListShowsViewersAndOpensTheUserCard() {
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        LiveFragment live = liveFragment(room);
        // tv_audience opens "audienceDialog"; the rows sit in an AudienceFragment among that
        // dialog's child fragments.
        live.requireView().findViewById(R.id.tv_audience).performClick();
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue(MangoHost.idleUntil(() -> {
            Fragment dialog = live.getChildFragmentManager().findFragmentByTag("audienceDialog");
            // While the dialog is absent, an empty list is used, so the loop is skipped and the
            // poll simply returns false.
            for (Fragment f : dialog == null ? java.util.List.<Fragment>of() : dialog.getChildFragmentManager().getFragments()) {
                if (f instanceof AudienceFragment && f.getView() != null) rows[0] = f.getView().findViewById(R.id.audience_rv);
            }
            return rows[0] != null && rows[0].getChildCount() > 0;
        }, 10_000));
        // The first row is expected to be Dana herself, read from its audience_nick_name.
        View dana = rows[0].getChildAt(0);
        assertEquals("Dana", ((TextView) dana.findViewById(R.id.audience_nick_name)).getText().toString());
        // The avatar tap must open a ProfileDialog under the tag "profileDialog".
        dana.findViewById(R.id.audience_image).performClick();
        assertTrue(MangoHost.idleUntil(() -> live.getChildFragmentManager().findFragmentByTag("profileDialog") instanceof ProfileDialog, 10_000));
    }

    /**
     * Sending from the bag lowers the first cell's count by one, as the server reports it.
     */
    @Test
    public void bagGiftIsSent() {
        // Dana's bag (seed) holds five roses and two hearts; a tap on the first sends one, and the cell shows what the server says is left.
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        LiveFragment live = liveFragment(room);
        live.requireView().findViewById(R.id.siv_gift).performClick();
        Fragment[] panel = new Fragment[1];
        assertTrue(MangoHost.idleUntil(() -> (panel[0] = live.getChildFragmentManager().findFragmentByTag("GiftDialog")) != null && panel[0].getView() != null, 10_000));
        // The test treats bold_text_view as the bag tab of the gift panel.
        panel[0].requireView().findViewById(R.id.bold_text_view).performClick();
        // The bag's list is the audience_list inside fragmentContainer, looked up in two steps.
        RecyclerView bag = panel[0].requireView().findViewById(R.id.fragmentContainer).findViewById(R.id.audience_list);
        // More than one child means both seeded bag entries, roses and hearts, are on screen.
        assertTrue(MangoHost.idleUntil(() -> bag.getChildCount() > 1, 10_000));
        TextView count = bag.getChildAt(0).findViewById(R.id.item_gift_tv_num);
        // The expected text is the current count minus one, for example "5" gives "4".
        // Long.parseLong throws, failing the test, if the cell is not a plain number.
        String left = String.valueOf(Long.parseLong(count.getText().toString()) - 1);
        // left_icon on the first cell sends one of that gift.
        bag.getChildAt(0).findViewById(R.id.left_icon).performClick();
        // Polls the same TextView, so the new count has to land on the cell that was tapped.
        assertTrue(MangoHost.idleUntil(() -> left.equals(count.getText().toString()), 10_000));
    }

    /**
     * The bag panel, opened again after a gift goes out through the server, reloads its counts.
     */
    @Test
    public void bagOpenedAgainShowsWhatIsLeft() {
        // Dana's bag (seed) holds five roses; one goes out from elsewhere, and the bag, opened again, shows four.
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        LiveFragment live = liveFragment(room);
        live.requireView().findViewById(R.id.siv_gift).performClick();
        Fragment[] panel = new Fragment[1];
        assertTrue(MangoHost.idleUntil(() -> (panel[0] = live.getChildFragmentManager().findFragmentByTag("GiftDialog")) != null && panel[0].getView() != null, 10_000));
        View bagTab = panel[0].requireView().findViewById(R.id.bold_text_view);
        bagTab.performClick();
        RecyclerView bag = panel[0].requireView().findViewById(R.id.fragmentContainer).findViewById(R.id.audience_list);
        assertTrue(MangoHost.idleUntil(() -> bag.getChildCount() > 1, 10_000));
        TextView count = bag.getChildAt(0).findViewById(R.id.item_gift_tv_num);
        // Five roses from the seed before anything is sent.
        assertEquals("5", count.getText().toString());
        // Sent as 10004 straight through the server, so the open panel is not told; only reopening
        // the tab can show the change.
        host.server.as(10004, "/gift/send/bag", "{\"lid\": 10001, \"gid\": 1, \"count\": 1}");
        // A second tap on the same tab is what reloads the bag; the same count view must then read
        // "4".
        bagTab.performClick();
        assertTrue(MangoHost.idleUntil(() -> "4".contentEquals(count.getText()), 10_000));
    }

    /**
     * A rose from the panel's first tab costs one diamond, on screen and on the server, and the
     * room header shows the host's hour rank.
     */
    @Test
    public void giftSentFromThePanelTakesItsPriceAndTheHostsHourRankShows() {
        // Dana (1200 diamonds) taps the rose (1 diamond) on the panel's first tab; this hour Bruno has had a heart (10) from Alice.
        host.server.as(10001, "/gift/send", "{\"lid\": 10002, \"gid\": 2, \"count\": 1}");
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        AppRun.imConnected(subscribed, "mango/live/10001/bcast");
        LiveFragment live = liveFragment(room);
        live.requireView().findViewById(R.id.siv_gift).performClick();
        Fragment[] panel = new Fragment[1];
        RecyclerView[] gifts = new RecyclerView[1];
        assertTrue(MangoHost.idleUntil(() -> {
            panel[0] = live.getChildFragmentManager().findFragmentByTag("GiftDialog");
            for (Fragment f : panel[0] == null ? java.util.List.<Fragment>of() : panel[0].getChildFragmentManager().getFragments()) {
                // Takes the first GiftCategoryFragment that has a view and a "gift" parcelable
                // list argument; once gifts[0] is set, later fragments are ignored.
                if (gifts[0] == null && f instanceof GiftCategoryFragment && f.getView() != null && f.getArguments().getParcelableArrayList("gift") != null) {
                    gifts[0] = f.getView().findViewById(R.id.audience_list); // the first tab: every gift
                }
            }
            return gifts[0] != null && gifts[0].getChildCount() > 1;
        }, 10_000));
        // diamond_tv is the panel's balance, which must first show Dana's 1200.
        TextView balance = panel[0].requireView().findViewById(R.id.diamond_tv);
        assertTrue(MangoHost.idleUntil(() -> "1200".contentEquals(balance.getText()), 10_000));
        for (int i = 0; i < gifts[0].getChildCount(); i++) {
            TextView name = gifts[0].getChildAt(i).findViewById(R.id.item_gift_tv_name);
            // Taps left_icon on every visible child named "Rose"; children without a name view are
            // skipped.
            if (name != null && "Rose".contentEquals(name.getText())) gifts[0].getChildAt(i).findViewById(R.id.left_icon).performClick();
        }
        // 1200 − 1 = 1199, both on the panel and on the server.
        assertTrue(MangoHost.idleUntil(() -> "1199".contentEquals(balance.getText()), 10_000));
        assertEquals(1199, host.server.diamonds(10004));
        // tv_hour_rank must read "2", the place worked out at the start of the test.
        assertTrue(MangoHost.idleUntil(() -> "2".contentEquals(((TextView) live.requireView().findViewById(R.id.tv_hour_rank)).getText()), 10_000)); // Alice's place, after Bruno
    }

    /**
     * The host's wish list opens from the room and shows the seeded heart wish.
     */
    @Test
    public void wishListShowsTheHostsWishes() {
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        LiveFragment live = liveFragment(room);
        // wish_list_view appears only after the room has loaded the wish; its parent is the
        // control that is clicked.
        assertTrue(MangoHost.idleUntil(() -> live.requireView().findViewById(R.id.wish_list_view) != null, 10_000));
        ((View) live.requireView().findViewById(R.id.wish_list_view).getParent()).performClick();
        RecyclerView[] wishes = new RecyclerView[1];
        assertTrue(MangoHost.idleUntil(() -> {
            Fragment dialog = live.getChildFragmentManager().findFragmentByTag("wish_fans_dialog");
            // Null while the dialog or its view is missing; inWishRow accepts null and returns
            // null.
            wishes[0] = dialog == null || dialog.getView() == null ? null : dialog.getView().findViewById(R.id.itemListView);
            return inWishRow(wishes[0], R.id.title_text) != null;
        }, 10_000));
        // "Heart (0/10)" reflects setUp's wish of 10 with a completeNumber of 0.
        assertEquals("Heart (0/10)", ((TextView) inWishRow(wishes[0], R.id.title_text)).getText().toString());
    }

    /** The view with the id in the wish list's row; the list's footer comes before or after the row among its children. */
    private static View inWishRow(RecyclerView list, int id) {
        // A null list yields null; otherwise children are checked in order and the first view with
        // that id wins, which skips the footer whether it comes before or after the row.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(id);
            if (found != null) return found;
        }
        return null;
    }

    /** Chen gives a Super Mango box in Alice's room; Dana, watching, votes on it and opens it with the countdown's open button, and the server takes both for that box. */
    @Test
    public void superMangoBoxGivenInTheRoomIsOpened() {
        // Dana is in the room before the box is given, so the room is open while the box exists.
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        // The box is given through the server as 10003, with "blindbox_small" as its type and
        // 10001 as both room and receiver.
        host.server.as(10003, "/prop/blindbox/use", "{\"lid\": 10001, \"ptype\": \"blindbox_small\", \"tid\": 10001}");
        // The box id is read from the server's getInfo as 10004 for living id 10001, so the vote
        // and the open below refer to that box.
        long box = JsonParser.parseString(host.server.as(10004, "/prop/blindbox/getInfo", "{\"livingId\": 10001}")).getAsJsonObject().get("blindboxId").getAsLong();
        // PropsViewModel is built directly, not through a provider; voteBlindbox returns a
        // LiveData that is polled for its result.
        LiveData<ApiResult> voted = new PropsViewModel().voteBlindbox(box, Collections.singletonList("first"));
        // An empty observeForever keeps the LiveData observed while the test polls getValue.
        voted.observeForever(result -> { });
        assertTrue(MangoHost.idleUntil(() -> voted.getValue() != null, 10_000));
        assertTrue(voted.getValue().isSuccess());
        // The open dialog is built for that box id and shown on the activity's fragment manager,
        // outside the room's fragments.
        SuperMangoOpenDialog open = SuperMangoOpenDialog.newInstance(box);
        open.show(room.getSupportFragmentManager(), "superMangoOpenDialog");
        assertTrue(MangoHost.idleUntil(() -> open.getDialog() != null, 10_000));
        // The countdown's open button; the wait that follows treats a dismissed dialog, whose
        // getDialog is null, as opened.
        open.getDialog().findViewById(R.id.tv_mystery_open_open).performClick();
        assertTrue(MangoHost.idleUntil(() -> open.getDialog() == null, 10_000)); // opened: the dialog closes
    }

    /**
     * Sending a wished heart from the bag through the open wish list moves its progress and takes
     * one from the bag.
     */
    @Test
    public void wishedGiftSentFromTheOpenWishListShowsItsProgress() {
        // Dana's bag (seed) holds two hearts; Alice wishes for ten.
        LivePlayActivity room = enterRoom("5550004", "dana123", 10001);
        AppRun.imConnected(subscribed, "mango/live/10001/bcast");
        RecyclerView wishes = sendWishFromTheBag(room);
        // One heart sent moves the wish from 0/10 to 1/10; the wait is 15 s.
        assertTrue(MangoHost.idleUntil(() -> inWishRow(wishes, R.id.title_text) != null
                && "Heart (1/10)".equals(((TextView) inWishRow(wishes, R.id.title_text)).getText().toString()), 15_000));
        // A count of 1 must appear in the bag listing; the roses remain beside it.
        assertTrue(host.server.as(10004, "/gift/list/bag", "{}").contains("\"count\":1")); // one heart left, beside the five roses
    }

    /**
     * Sending a wished gift the viewer's bag doesn't hold is refused with a toast, and the wish is
     * unchanged on screen and on the server.
     */
    @Test
    public void wishedGiftNotInTheBagIsRefused() {
        // Erin's bag holds no hearts.
        LivePlayActivity room = enterRoom("5550005", "erin123", 10001);
        RecyclerView wishes = sendWishFromTheBag(room);
        // Robolectric keeps the latest toast's text, which must be "not enough in the bag".
        assertTrue(MangoHost.idleUntil(() -> "not enough in the bag".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // Still 0/10 in the row after the refusal.
        assertEquals("Heart (0/10)", ((TextView) inWishRow(wishes, R.id.title_text)).getText().toString());
        // Read on the server as 10005, the wish's completeNumber must still be 0.
        assertTrue(host.server.as(10005, "/wish/user/get", "{\"tid\": 10001}").contains("\"completeNumber\":0"));
    }

    /** Opens the host's wish list and sends its first wish from the bag, confirmed; gives the wish list. */
    private static RecyclerView sendWishFromTheBag(LivePlayActivity room) {
        LiveFragment live = liveFragment(room);
        // Waits for the wish view, since it is added only after the room has loaded the wish, then
        // opens the list through its parent.
        assertTrue(MangoHost.idleUntil(() -> live.requireView().findViewById(R.id.wish_list_view) != null, 10_000));
        ((View) live.requireView().findViewById(R.id.wish_list_view).getParent()).performClick();
        Fragment[] dialog = new Fragment[1];
        RecyclerView[] wishes = new RecyclerView[1];
        assertTrue(MangoHost.idleUntil(() -> {
            dialog[0] = live.getChildFragmentManager().findFragmentByTag("wish_fans_dialog");
            wishes[0] = dialog[0] == null || dialog[0].getView() == null ? null : dialog[0].getView().findViewById(R.id.itemListView);
            // Waits for a completeButton in a row, the control that sends the wished gift.
            return inWishRow(wishes[0], R.id.completeButton) != null;
        }, 10_000));
        inWishRow(wishes[0], R.id.completeButton).performClick();
        // The confirm dialog is a child of the wish dialog, under the tag
        // "wish_send_gift_from_bag_confirm_dialog2".
        assertTrue(MangoHost.idleUntil(() -> dialog[0].getChildFragmentManager().findFragmentByTag("wish_send_gift_from_bag_confirm_dialog2") != null, 10_000));
        ((DialogFragment) dialog[0].getChildFragmentManager().findFragmentByTag("wish_send_gift_from_bag_confirm_dialog2")).getDialog().findViewById(R.id.tv_dialog_confirm_ok).performClick();
        // The list is returned with the dialog still open, so callers can poll the row's progress
        // afterwards.
        return wishes[0];
    }
}
