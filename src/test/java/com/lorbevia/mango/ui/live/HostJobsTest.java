/*
 * Runs a host's live-room jobs end to end under Robolectric as seed host 10002, against the stub
 * server and the MQTT broker that MangoHost starts for each test. goLive routes to the push
 * screen, fills the setting page and starts the room, running an optional setup callback first.
 * Tests then act through the room's dialogs and check one of three things: the server's room data,
 * lines in the server log (such as "live on", "live off" and "publish" lines for room topics), or
 * the app's views. Small static helpers find fragments, wait for dialogs and list rows, and tap
 * rows or adapter items once they exist.
 */
package com.lorbevia.mango.ui.live;

import static com.lorbevia.mango.ui.AppRun.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.os.Looper;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.UserRelation;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.AppRun;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.live.activity.LivePushActivity;
import com.lorbevia.mango.ui.live.dialog.EffectSettingDialog;
import com.lorbevia.mango.ui.live.dialog.GuestLiveDialog;
import com.lorbevia.mango.ui.live.fragment.AdminFragment;
import com.lorbevia.mango.ui.live.fragment.AudienceFragment;
import com.lorbevia.mango.ui.live.fragment.LiveContainerFragment;
import com.lorbevia.mango.ui.live.fragment.LiveFragment;
import com.lorbevia.mango.ui.live.fragment.LiveSettingFragment;
import com.lorbevia.mango.ui.live.fragment.livefinish.HostLiveFinishFragment;
import com.lorbevia.mango.ui.widget.ConfirmDialog;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.VerifyCodeView;
import com.lorbevia.mango.ui.widget.live.LiveVideoLayer;
import com.lorbevia.mango.vm.GiftViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/** Hosting a live video room from the app's start, as Bruno (10002, a host in stubs/server/seed.json). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MangoApplication.class)
public class HostJobsTest {
    /**
     * Per-test host; gives access to the stub server's requests, log and balances, and to the
     * broker.
     */
    private MangoHost host;

    @Before
    public void setUp() throws Exception {
        host = MangoHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * True once any server log line starts with the given text; being a prefix match, "live on:
     * 10002" also matches longer lines.
     */
    private boolean logged(String line) {
        return host.server.log().stream().anyMatch(l -> l.startsWith(line));
    }

    /**
     * Searches the activity's fragments and their direct children only, returning the first added
     * match or null; deeper nesting is not reached.
     */
    static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            // Children are listed only for added fragments, since asking an unattached fragment
            // for its child manager throws.
            for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : java.util.List.<Fragment>of()) {
                if (type.isInstance(c) && c.isAdded()) return type.cast(c);
            }
        }
        return null;
    }

    private LivePushActivity goLive() {
        // An empty setup leaves the room at its default settings.
        return goLive(push -> { });
    }

    /** Logs in, goes live by the golive route, fills the title, sets the room up on the setting screen and starts. */
    private LivePushActivity goLive(Consumer<LivePushActivity> setUp) {
        // The host's seed account is under country code +55, unlike the other users.
        FragmentActivity start = MangoHost.signIn("+55", "5550002", "bruno123");
        // Camera and microphone are granted up front so the push screen does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PageRouter.routeUrlFromActivity(start, "mangolive://golive");
        // MainActivity is singleTask: the running one gets the route's intent.
        Robolectric.buildActivity(MainActivity.class).setup().newIntent(nextStarted(MainActivity.class));
        // The push screen is built from the intent the route started.
        LivePushActivity push = Robolectric.buildActivity(LivePushActivity.class, nextStarted(LivePushActivity.class)).setup().get();
        assertTrue(MangoHost.idleUntil(() -> find(push, LiveSettingFragment.class) != null, 10_000));
        ((EditText) push.findViewById(R.id.edit_text)).setText("Bruno sings");
        // The callback runs after the title is set and before the start tap, so whatever it picks
        // goes out with the start request.
        setUp.accept(push);
        // location_text is the control that starts the live.
        push.findViewById(R.id.location_text).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the start request goes out 500 ms after the click
        // Passes when the server logs the room going live and a LiveContainerFragment is attached.
        assertTrue(MangoHost.idleUntil(() -> logged("live on: 10002") && find(push, LiveContainerFragment.class) != null, 10_000));
        return push;
    }

    /** What the server tells of Bruno's room (its live part: cover, tags, password and ticket). */
    private String room() {
        // Fetched as the host; each call asks the server again, so the assertions below read its
        // current state.
        return host.server.as(10002, "/live/entry", "{\"lid\": 10002}");
    }

    @Test
    public void hostGoesLiveWithAnUploadedCoverAnOfferedTagAndAPassword() throws Exception {
        // Writes a small temporary .jpg for the album pick to hand back.
        File photo = File.createTempFile("cover", ".jpg");
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        goLive(push -> {
            // The setting page's pickers are its child dialogs, so their tags are looked up in its
            // child manager.
            FragmentManager setting = find(push, LiveSettingFragment.class).getChildFragmentManager();
            push.findViewById(R.id.second_image).performClick();
            shown(setting, "choosePhotoDialog").getDialog().findViewById(R.id.choose_photo_album_tv).performClick();
            // Answers the album activity the pick started with RESULT_OK and the file's Uri, as a
            // system picker would.
            shadowOf(push).receiveResult(shadowOf(push).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // The upload must show in the server log before moving on, so the start request can
            // carry the stored cover.
            assertTrue(MangoHost.idleUntil(() -> logged("stored upload "), 10_000));
            push.findViewById(R.id.third_layout).performClick();
            RecyclerView tags = shown(setting, "selectTagDialog").getDialog().findViewById(R.id.tag_recycler_view);
            row(tags, 2).performClick(); // music, talk, dance
            ((View) tags.getParent()).findViewById(R.id.title_text_0c50).performClick();
            // The first radio button selects a password room; its four digits go into the code
            // view.
            push.findViewById(R.id.first_radio_button).performClick();
            ((VerifyCodeView) push.findViewById(R.id.verify_code_view)).setText("1234");
        });
        // The cover must be a file served by the stub server itself, that is, the uploaded photo.
        assertTrue(room().contains("\"coverUrl\":\"" + host.server.baseUrl() + "/files/"));
        // Tag row 2 picked dance, so the tag list must be exactly that one tag; the code typed
        // earlier makes passphaseOn true.
        assertTrue(room().contains("\"tagList\":[\"dance\"]") && room().contains("\"passphaseOn\":true"));
    }

    @Test
    public void hostGoesLiveWithATicket() {
        goLive(push -> {
            // The third radio button selects a ticket room and shows its price list.
            push.findViewById(R.id.third_radio_button).performClick();
            row(push.findViewById(R.id.second_recycler_view), 0).performClick(); // 10, 50, 100
        });
        // Worked number: row 0 of 10, 50 and 100 gives a price of 10.
        assertTrue(room().contains("\"priceOn\":true") && room().contains("\"price\":10"));
    }

    @Test
    public void hostSwitchesFromATicketToAPricePerMinuteAndGoesLive() {
        goLive(push -> {
            // A ticket is picked first and the per-minute option after it, so the room should go
            // out with the per-minute price.
            push.findViewById(R.id.third_radio_button).performClick();
            push.findViewById(R.id.fourth_radio_button).performClick();
            RecyclerView minutes = push.findViewById(R.id.third_recycler_view);
            assertEquals(View.VISIBLE, minutes.getVisibility()); // the per-minute prices to pick from
            row(minutes, 0).performClick(); // 5, 10
        });
        // Row 0 of 5 and 10 gives priceInPeriod 5, and priceInPeriodOn true shows the switch took
        // effect.
        assertTrue(room().contains("\"priceInPeriodOn\":true") && room().contains("\"priceInPeriod\":5"));
    }

    /** The dialog of that tag, once it shows. */
    static DialogFragment shown(FragmentManager fm, String tag) {
        // Waits for both the fragment and its Dialog, since a DialogFragment creates its dialog
        // only after being added.
        assertTrue(MangoHost.idleUntil(() -> fm.findFragmentByTag(tag) instanceof DialogFragment && ((DialogFragment) fm.findFragmentByTag(tag)).getDialog() != null, 10_000));
        return (DialogFragment) fm.findFragmentByTag(tag);
    }

    /** The list's row at that place, once the list lays it out. */
    static View row(RecyclerView rows, int position) {
        // Each poll first advances the looper 50 ms so layout passes can run.
        assertTrue(MangoHost.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a list lays out its rows on a frame
            return rows.findViewHolderForAdapterPosition(position) != null;
        }, 10_000));
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void hostPreparesAndGoesLive() {
        // Uses the default setup; goLive's own assertions are the whole test.
        goLive();
    }

    @Test
    public void hostEndsTheLiveAndSeesTheSummary() {
        LivePushActivity push = goLive();
        // Worked numbers: two hearts at 10 each make 20 from uid 10004; five roses at 1 each make
        // 5 from uid 10001.
        host.server.as(10004, "/gift/send", "{\"lid\": 10002, \"gid\": 2, \"count\": 2}"); // Dana: two hearts (20)
        host.server.as(10001, "/gift/send", "{\"lid\": 10002, \"gid\": 1, \"count\": 5}"); // Alice: five roses (5)
        // Back on the push screen asks for confirmation instead of leaving at once.
        push.onBackPressed();
        assertTrue(MangoHost.idleUntil(() -> push.getSupportFragmentManager().findFragmentByTag("confirmDialog") != null, 10_000));
        ConfirmDialog confirm = (ConfirmDialog) push.getSupportFragmentManager().findFragmentByTag("confirmDialog");
        confirm.getDialog().findViewById(R.id.tv_dialog_confirm_ok).performClick();
        View[] finish = new View[1];
        // Waits for the server's off line, the finish fragment's view, and that view showing the
        // top giver's name.
        assertTrue(MangoHost.idleUntil(() -> logged("live off: 10002") && find(push, HostLiveFinishFragment.class) != null
                && (finish[0] = find(push, HostLiveFinishFragment.class).getView()) != null && AppRun.shows(finish[0], "Dana"), 10_000));
        // Worked number: 20 + 5 = 25, shown both as the gift count and as profit.
        assertEquals("25", ((TextView) finish[0].findViewById(R.id.gift_count_tv)).getText().toString());
        assertEquals("25", ((TextView) finish[0].findViewById(R.id.live_finish_tv_profit)).getText().toString());
        // The MVP amount is the top giver's share: 20 from uid 10004.
        assertEquals("20", ((TextView) finish[0].findViewById(R.id.live_finish_tv_mvp_bean)).getText().toString());
        assertTrue(finish[0].findViewById(R.id.live_finish_tv_follow).isEnabled()); // Bruno doesn't follow Dana
    }

    @Test
    public void hostPicksABeautyItemAndResetsThePanel() {
        LiveFragment live = find(goLive(), LiveFragment.class);
        live.getView().findViewById(R.id.iv_more).performClick();
        clickItem(live.getChildFragmentManager(), "anchorMoreDialog", R.id.more_item_rv, 0); // beauty
        DialogFragment beauty = shown(live.getChildFragmentManager(), "BeautyDialog");
        RecyclerView items = beauty.getDialog().findViewById(R.id.beauty_base_rv);
        assertTrue(MangoHost.idleUntil(() -> items.getAdapter().getItemCount() > 1, 10_000));
        items.scrollToPosition(1); // the user swipes to the second item
        // Tapping row 1 must move the selection border onto it.
        row(items, 1).performClick();
        assertEquals(View.VISIBLE, row(items, 1).findViewById(R.id.beauty_base_select_border_iv).getVisibility());
        beauty.getDialog().findViewById(R.id.beauty_all_reset_tv).performClick();
        // The reset confirm is a child of the beauty dialog, so that dialog's child manager is
        // searched.
        shown(beauty.getChildFragmentManager(), "resetConfirmDialog").getDialog().findViewById(R.id.tv_dialog_confirm_ok).performClick();
        // After the reset the border must show on row 0 again.
        assertTrue(MangoHost.idleUntil(() -> row(items, 0).findViewById(R.id.beauty_base_select_border_iv).getVisibility() == View.VISIBLE, 10_000));
    }

    /** The effect panel, shown with its theme, is back with that theme after the screen turns. */
    @Test
    public void effectPanelKeepsItsThemeWhenTheScreenTurns() {
        // A bare FragmentActivity hosts the dialog, so only the dialog's own saved state survives
        // the recreation.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The theme goes in through the constructor, but a fragment restored after recreation is
        // rebuilt by the fragment manager, not through this call.
        new EffectSettingDialog(R.style.BottomDialog).show(screen.get().getSupportFragmentManager(), "effectSettingDialog");
        shown(screen.get().getSupportFragmentManager(), "effectSettingDialog");
        // recreate tears the activity down and rebuilds it; the dialog found afterwards is the
        // restored instance, not the one created above.
        screen.recreate();
        DialogFragment back = shown(screen.get().getSupportFragmentManager(), "effectSettingDialog");
        // The dialog's context is a ContextThemeWrapper, whose theme id must match the style given
        // at the first show.
        assertEquals(R.style.BottomDialog, ((ContextThemeWrapper) back.getDialog().getContext()).getThemeResId());
    }

    /** Goes live and waits for the IM client's subscription to the room. */
    private LivePushActivity goLiveInTheRoom() {
        // Written from the broker's callback and polled by the test, hence a concurrent set.
        Set<String> subscribed = ConcurrentHashMap.newKeySet();
        // The interceptor is added before going live, so the room subscription cannot happen
        // before it is watched.
        host.broker.server.addInterceptHandler(new AbstractInterceptHandler() {
            @Override public String getID() { return "host-room-test"; }
            // Broker loop errors are ignored; only subscriptions matter here.
            @Override public void onSessionLoopError(Throwable error) { }
            @Override public void onSubscribe(InterceptSubscribeMessage msg) { subscribed.add(msg.getTopicFilter()); }
        });
        LivePushActivity push = goLive();
        // Waiting for the room's broadcast topic puts later actions after the app is listening on
        // the room.
        assertTrue(MangoHost.idleUntil(() -> subscribed.contains("mango/live/10002/bcast"), 10_000));
        return push;
    }

    @Test
    public void hostChatReachesTheRoom() {
        LivePushActivity push = goLiveInTheRoom();
        LiveFragment live = find(push, LiveFragment.class);
        live.getView().findViewById(R.id.tv_say).performClick();
        assertTrue(MangoHost.idleUntil(() -> live.getChildFragmentManager().findFragmentByTag("LiveInputDialog") != null, 10_000));
        DialogFragment input = (DialogFragment) live.getChildFragmentManager().findFragmentByTag("LiveInputDialog");
        ((EditText) input.getDialog().findViewById(R.id.message_et)).setText("Welcome, all");
        // view_split is the input dialog's send control.
        input.getDialog().findViewById(R.id.view_split).performClick();
        // The log line names the topic and the message type, proving the chat was published to the
        // room.
        assertTrue(MangoHost.idleUntil(() -> logged("publish mango/live/10002/bcast LIVE_USER_CHAT"), 10_000));
    }

    @Test
    public void hostPinsANoticeToTheRoom() {
        LivePushActivity push = goLive();
        LiveFragment live = find(push, LiveFragment.class);
        live.getView().findViewById(R.id.iv_more).performClick();
        clickItem(live.getChildFragmentManager(), "anchorMoreDialog", R.id.more_item_rv, 3); // beauty, flip, mirror, sticker
        // The sticky list dialog sits on the activity's manager, not the room fragment's; its row
        // 0 opens the input for a new note.
        clickItem(push.getSupportFragmentManager(), "stickyListDialog", R.id.recycler_view, 0);
        assertTrue(MangoHost.idleUntil(() -> push.getSupportFragmentManager().findFragmentByTag("stickyInputDialog") != null, 10_000));
        EditText text = ((DialogFragment) push.getSupportFragmentManager().findFragmentByTag("stickyInputDialog")).getView().findViewById(R.id.editText);
        text.setText("Songs at nine");
        // Sending goes through the editor's IME send action, not a button.
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(MangoHost.idleUntil(() -> logged("publish mango/live/10002/bcast LIVE_STICKY_NOTE"), 10_000));
    }

    @Test
    public void hostAcceptsAViewersGuestRequest() {
        LivePushActivity push = goLiveInTheRoom();
        host.server.as(10004, "/live/guest/join", "{\"lid\": 10002, \"video\": true}"); // Dana asks to join
        // On the waiting list's first row, the delete_img view is the control tapped to accept the
        // guest.
        tapRow(openGuests(push), R.id.rv_waiting, R.id.delete_img);
        // The server's guest list is split on "connecting", and the text after that word must hold
        // 10004. The GiftViewModel scoped to the push screen must also list uid 10004.
        assertTrue(MangoHost.idleUntil(() -> host.server.as(10004, "/live/guest/list", "{\"lid\": 10002}").split("connecting")[1].contains("10004")
                && new ViewModelProvider(push).get(GiftViewModel.class).guestLiveUsers.getValue().stream().anyMatch(u -> u.getUid() == 10004), 10_000));
    }

    @Test
    public void hostHangsUpAGuest() {
        LivePushActivity push = goLive();
        host.server.as(10004, "/live/guest/join", "{\"lid\": 10002}");
        // Both the join and the accept go through the server, so the guest is already connected
        // when the dialog opens.
        host.server.as(10002, "/live/guest/join/accept", "{\"tid\": 10004}");
        DialogFragment guests = openGuests(push);
        // primary_text on the connected row opens the hang-up confirm.
        tapRow(guests, R.id.rv_guest_connect, R.id.primary_text);
        assertTrue(MangoHost.idleUntil(() -> guests.getChildFragmentManager().findFragmentByTag("hangupConfirmDialog") != null, 10_000));
        ((ConfirmDialog) guests.getChildFragmentManager().findFragmentByTag("hangupConfirmDialog")).getDialog().findViewById(R.id.tv_dialog_confirm_ok).performClick();
        // The hang-up goes to the guest's own unicast topic, ucast/10004, not to the room
        // broadcast.
        assertTrue(MangoHost.idleUntil(() -> logged("publish mango/live/10002/ucast/10004 LIVE_RTC_HANG_UP"), 10_000));
    }

    /** A call's guest going offline ends the call: the call's video slot is released. */
    @Test
    public void guestCallEndsWhenTheGuestGoesOffline() {
        LivePushActivity push = goLive();
        LiveVideoLayer layer = push.findViewById(R.id.live_video_layer);
        // The guest-call layout is shown directly on the video layer, without any RTC session.
        layer.showGuestCallLayout();
        layer.showGuestCall(10004L, null); // Dana's call shows, as its RTC video does
        push.onRemoteVideoState(10004, 0); // the RTC reports her video gone
        shadowOf(Looper.getMainLooper()).idle();
        // The fourth video view must be cleared once the guest's video is reported gone.
        assertNull(layer.getVideoView4());
    }

    @Test
    public void hostForbidsAViewerFromTheUserCard() {
        // tv_forbid is one of the three actions in the card's popup.
        viewerCardSettings(goLive()).findViewById(R.id.tv_forbid).performClick();
        assertTrue(MangoHost.idleUntil(() -> logged("publish mango/live/10002/ucast/10004 LIVE_FORBID"), 10_000));
    }

    @Test
    public void hostKicksAViewerFromTheUserCard() {
        LivePushActivity push = goLive();
        viewerCardSettings(push).findViewById(R.id.tv_kick).performClick();
        assertTrue(MangoHost.idleUntil(() -> logged("publish mango/live/10002/ucast/10004 LIVE_KICK"), 10_000));
        // The audience page is reopened after the kick to read its adapter.
        BaseQuickAdapter<?, ?> viewers = (BaseQuickAdapter<?, ?>) audiencePage(push, AudienceFragment.class, R.id.audience_rv).getAdapter();
        // Passes once the adapter shows exactly one empty view, whose first child is the EmptyView
        // widget.
        assertTrue(MangoHost.idleUntil(() -> viewers.getEmptyViewCount() == 1 && ((ViewGroup) viewers.getEmptyView()).getChildAt(0) instanceof EmptyView, 10_000));
    }

    @Test
    public void hostMakesAViewerAnAdminAndTheAdminListShowsThem() {
        LivePushActivity push = goLive();
        viewerCardSettings(push).findViewById(R.id.tv_admin).performClick();
        assertTrue(MangoHost.idleUntil(() -> logged("publish mango/live/10002/ucast/10004 LIVE_ADMIN"), 10_000));
        // The admin list is another page of the same audience dialog.
        BaseQuickAdapter<?, ?> admins = (BaseQuickAdapter<?, ?>) audiencePage(push, AdminFragment.class, R.id.admin_rv).getAdapter();
        assertTrue(MangoHost.idleUntil(() -> admins.getData().stream().anyMatch(u -> "Dana".equals(((UserRelation) u).getUser().getName())), 10_000));
    }

    /** Dana (10004) comes into the room; the host taps her in the audience list, then her card's settings: returns the popup of forbid, kick and admin. */
    private View viewerCardSettings(LivePushActivity push) {
        // uid 10004 enters the room through the server, which gives the audience list a row.
        host.server.as(10004, "/live/entry", "{\"lid\": 10002}");
        RecyclerView viewers = audiencePage(push, AudienceFragment.class, R.id.audience_rv);
        assertTrue(MangoHost.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the list shows its rows on a frame
            return viewers.getChildCount() > 0;
        }, 10_000));
        // The first row is tapped; the name check below confirms that it opened 10004's card.
        viewers.getChildAt(0).findViewById(R.id.audience_image).performClick();
        LiveFragment live = find(push, LiveFragment.class);
        View[] card = new View[1];
        assertTrue(MangoHost.idleUntil(() -> live.getChildFragmentManager().findFragmentByTag("profileDialog") != null
                && (card[0] = live.getChildFragmentManager().findFragmentByTag("profileDialog").getView()) != null
                && "Dana".equals(((TextView) card[0].findViewById(R.id.gradient_title_text)).getText().toString()), 10_000));
        // image_view10 opens the card's settings popup.
        card[0].findViewById(R.id.image_view10).performClick();
        // The popup is not a fragment, so it is reached through the latest popup window that
        // Robolectric tracked.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        return popup.getContentView();
    }

    /** Opens the room's audience dialog and returns the list of its page of that type. */
    private static RecyclerView audiencePage(LivePushActivity push, Class<? extends Fragment> page, int list) {
        LiveFragment live = find(push, LiveFragment.class);
        MangoHost.idleUntil(() -> false, 1_000); // the room takes a second tap within a second for a double tap
        live.requireView().findViewById(R.id.tv_audience).performClick();
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue(MangoHost.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the dialog's pager makes its pages on a frame
            Fragment dialog = live.getChildFragmentManager().findFragmentByTag("audienceDialog");
            // Skips the search while the dialog is missing or not yet added.
            for (Fragment f : dialog == null || !dialog.isAdded() ? java.util.List.<Fragment>of() : dialog.getChildFragmentManager().getFragments()) {
                // Takes the list from the page of the given type once that page has a view.
                if (page.isInstance(f) && f.getView() != null) rows[0] = f.getView().findViewById(list);
            }
            return rows[0] != null;
        }, 10_000));
        return rows[0];
    }

    /** Taps the guests entry and returns the GuestLiveDialog it opens. */
    private static DialogFragment openGuests(LivePushActivity push) {
        LiveFragment live = find(push, LiveFragment.class);
        live.getView().findViewById(R.id.fl_guest_live).performClick();
        assertTrue(MangoHost.idleUntil(() -> live.getChildFragmentManager().findFragmentByTag("guestLiveDialog") instanceof GuestLiveDialog, 10_000));
        return (DialogFragment) live.getChildFragmentManager().findFragmentByTag("guestLiveDialog");
    }

    /** Waits for the dialog's list to show a row and taps that view of its first row. */
    private static void tapRow(DialogFragment dialog, int list, int view) {
        RecyclerView rows = dialog.getDialog().findViewById(list);
        // Waits for both the first row and the target view inside it.
        assertTrue(MangoHost.idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(view) != null, 10_000));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(view).performClick();
    }

    /** Waits for the dialog of that tag to list its items and taps the item at that place (its adapter's item click). */
    private static void clickItem(FragmentManager fm, String tag, int list, int position) {
        BaseQuickAdapter<?, ?>[] items = new BaseQuickAdapter[1];
        assertTrue(MangoHost.idleUntil(() -> fm.findFragmentByTag(tag) != null
                && (items[0] = (BaseQuickAdapter<?, ?>) ((RecyclerView) ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().findViewById(list)).getAdapter()) != null
                && items[0].getData().size() > position, 10_000));
        // Calls the adapter's item-click listener directly with a null view, so the item does not
        // need to be laid out on screen.
        items[0].getOnItemClickListener().onItemClick(items[0], null, position);
    }

    /** Opens the host's wish dialog from the room's wish entry, once its tier list shows its header and a wish to set. */
    private static DialogFragment openWishes(LiveFragment live) {
        // The entry is located through its wish list view, and the tap goes to that view's parent.
        assertTrue(MangoHost.idleUntil(() -> live.requireView().findViewById(R.id.wish_list_view) != null, 10_000));
        ((View) live.requireView().findViewById(R.id.wish_list_view).getParent()).performClick();
        DialogFragment[] dialog = new DialogFragment[1];
        RecyclerView[] configs = new RecyclerView[1];
        // Polls until the dialog, its tier list and a second row holding a send button all exist;
        // row 0 is the header.
        assertTrue(MangoHost.idleUntil(() -> (dialog[0] = (DialogFragment) live.getChildFragmentManager().findFragmentByTag("wish_anchor_dialog")) != null
                && dialog[0].getView() != null && (configs[0] = dialog[0].requireView().findViewById(R.id.tier_list_rv)) != null
                && configs[0].getChildCount() > 1 && configs[0].getChildAt(1).findViewById(R.id.sendBtn) != null, 10_000));
        return dialog[0];
    }

    @Test
    public void hostSetsAWishAndTheWishListShowsIt() {
        // The seed's one wish tier offers ten hearts.
        DialogFragment dialog = openWishes(find(goLive(), LiveFragment.class));
        RecyclerView configs = dialog.requireView().findViewById(R.id.tier_list_rv);
        configs.getChildAt(1).findViewById(R.id.sendBtn).performClick(); // the header comes first
        dialog.requireView().findViewById(R.id.confirm_button).performClick();
        // The wishes set so far are listed inside the header row, child 0.
        RecyclerView wishes = configs.getChildAt(0).findViewById(R.id.wishList);
        // Exactly one wish after setting the tier's only offer.
        assertTrue(MangoHost.idleUntil(() -> wishes.getChildCount() == 1, 10_000));
    }

    @Test
    public void hostCancelsOneOfTwoWishesFromItsRow() {
        LiveFragment live = find(goLive(), LiveFragment.class);
        host.server.as(10002, "/wish/set", "{\"confId\": 1, \"gid\": 2}"); // ten hearts, then ten roses, as the wish dialog sets them
        host.server.as(10002, "/wish/set", "{\"confId\": 1, \"gid\": 1}");
        DialogFragment dialog = openWishes(live);
        RecyclerView wishes = ((RecyclerView) dialog.requireView().findViewById(R.id.tier_list_rv)).getChildAt(0).findViewById(R.id.wishList);
        // Two wishes, from the two server calls above.
        assertTrue(MangoHost.idleUntil(() -> wishes.getAdapter().getItemCount() == 2, 10_000));
        // cancel_iv on row 0 opens the cancel confirm.
        row(wishes, 0).findViewById(R.id.cancel_iv).performClick();
        // third_text_0c41 confirms the cancel.
        shown(dialog.getChildFragmentManager(), "wish_cancel_dialog2").getDialog().findViewById(R.id.third_text_0c41).performClick();
        // The remaining row must be the Rose wish, so the cancelled row 0 was the hearts wish.
        assertTrue(MangoHost.idleUntil(() -> wishes.getAdapter().getItemCount() == 1
                && ((TextView) row(wishes, 0).findViewById(R.id.completed_tv)).getText().toString().startsWith("Rose"), 10_000));
        // The cancel is also broadcast to the room.
        assertTrue(logged("publish mango/live/10002/bcast LIVE_WISH_CANCEL"));
    }
}
