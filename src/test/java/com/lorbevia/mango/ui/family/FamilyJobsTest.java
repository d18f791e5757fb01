/*
 * Runs the family screens end to end under Robolectric against a MangoHost that setUp starts and
 * tearDown stops for each test. Each test signs in, follows a deep link or a tap, and builds every
 * next screen from the intent the previous step started (open, nextStarted). It polls with
 * MangoHost.idleUntil for up to 10 seconds. host.server.as calls endpoints as a given uid, both to
 * seed state such as applications, follows and approvals and to check the result the UI produced.
 * Only the invite test also watches the MQTT broker, through an intercept handler.
 */
package com.lorbevia.mango.ui.family;

import static com.lorbevia.mango.ui.AppRun.nextStarted;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.InviteRepo;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.AppRun;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.MainActivity;
import com.lorbevia.mango.ui.family.manage.activity.FamilyApplyActivity;
import com.lorbevia.mango.ui.family.manage.activity.FamilyCompletedActivity;
import com.lorbevia.mango.ui.family.manage.activity.FamilyEditActivity;
import com.lorbevia.mango.ui.family.manage.activity.FamilyInviteActivity;
import com.lorbevia.mango.ui.family.manage.activity.FamilyListActivity;
import com.lorbevia.mango.ui.family.manage.activity.FamilyMemberActivity;
import com.lorbevia.mango.ui.family.rank.activity.FamilyRankActivity;

import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Families from the app's start, as Dana (10004, in no family) or Alice (10001, owner of Night Owls 501 with Chen 10003). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MangoApplication.class)
public class FamilyJobsTest {
    /**
     * Each test gets its own host, since setUp replaces it; the apply and member helpers reach the
     * server through it.
     */
    private MangoHost host;

    @Before
    public void setUp() throws Exception {
        host = MangoHost.start();
    }

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails, so a failing test still stops its host.
        host.stop();
    }

    /** Types into the family input dialog that tapping a field of the editor opens, and confirms. */
    private static void enter(FamilyEditActivity edit, int field, String tag, String text) {
        // The tap only shows the dialog; idling the main looper runs the fragment transaction, and
        // without it findFragmentByTag would find nothing.
        edit.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment input = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag(tag);
        // tag must be the one the editor shows that dialog under, such as "name", "medalName" or
        // "profile" in createFamilyAndEditIt.
        assertNotNull(input);
        ((TextView) input.getDialog().findViewById(R.id.input)).setText(text);
        // The second idle lets the confirm click take effect before the caller taps the next field
        // or saves.
        input.getDialog().findViewById(R.id.buildFirstText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity the last step started, as Android would. */
    private static <T extends android.app.Activity> T open(Class<T> activity) {
        // Building with the started intent hands its extras to the new activity, and setup() takes
        // it through create, start and resume.
        return Robolectric.buildActivity(activity, nextStarted(activity)).setup().get();
    }

    /** Alice signs in and opens her family from its link, once /clan/get has answered (the header's rows are there before it). */
    private static MyFamilyActivity aliceFamily() {
        FragmentActivity start = MangoHost.signIn("+1", "5550001", "alice123");
        // With clanId the link opens that family's page (MyFamilyActivity); the first test shows
        // that the same link without an id opens FamilyListActivity instead.
        PageRouter.routeUrlFromActivity(start, "mangolive://joinclan?clanId=501");
        MyFamilyActivity family = open(MyFamilyActivity.class);
        assertTrue(MangoHost.idleUntil(() -> AppRun.shows(family.getWindow().getDecorView(), "Night Owls"), 10_000));
        return family;
    }

    /** The row at position of the list, once the list shows it. */
    private static View row(android.app.Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        // View holders exist only after the adapter has data and a layout pass has run, so the
        // lookup is polled instead of read once.
        assertTrue(MangoHost.idleUntil(() -> rv.findViewHolderForAdapterPosition(position) != null, 10_000));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Applies to a family that needs approval as that user; the server answers with S_TIPS, thrown here. */
    private void apply(long uid, Object clanId) {
        try {
            // clanId is an Object so a long (501) and a string read from JSON ("502") both work;
            // either is concatenated unquoted, giving {"clanId": 502}, so a string id must be
            // numeric.
            host.server.as(uid, "/clan/join", "{\"clanId\": " + clanId + "}");
        } catch (RuntimeException tips) {
            // Checking the message prefix makes any other server error fail the test rather than
            // pass as the expected tips.
            assertTrue(tips.getMessage().startsWith("Application sent"));
        }
    }

    private boolean member(long uid) {
        // The rank list is read as owner 10001; the trailing comma keeps uid 1000 from matching
        // the text "uid":10004,.
        return host.server.as(10001, "/clan/list/user/rank", "{}").contains("\"uid\":" + uid + ",");
    }

    @Test
    public void userFindsAFamilyInTheListAppliesAndIsApproved() {
        FragmentActivity start = MangoHost.signIn("+1", "5550004", "dana123");
        // Waits until the app's IM client is on this user's receive topic, so the server's later
        // USER_UPDATE push can reach it.
        AppRun.imConnected(host, "mango/chat/recv/10004");
        PageRouter.routeUrlFromActivity(start, "mangolive://joinclan");
        FamilyListActivity list = open(FamilyListActivity.class);
        row(list, R.id.family_list_rv, 0).performClick();
        MyFamilyActivity family = open(MyFamilyActivity.class);
        // The join button appears only once the page knows the user is not a member.
        assertTrue(MangoHost.idleUntil(() -> family.findViewById(R.id.button).getVisibility() == View.VISIBLE, 10_000));
        family.findViewById(R.id.button).performClick();
        // Checked on the server as the owner, since the app shows no change for a pending
        // application.
        assertTrue(MangoHost.idleUntil(() -> host.server.as(10001, "/clan/getApplyList", "{}").contains("\"uuid\":10004"), 10_000));
        // An application is no joining: Dana is told it waits for the owner.
        assertTrue(MangoHost.idleUntil(() -> AppRun.dialogShows("Application sent; the family's owner will review it"), 10_000));
        // Alice approves; the server's USER_UPDATE has Dana's app read her again, and the family opens from the list as her own.
        host.server.as(10001, "/clan/doAudit", "{\"tid\": 10004, \"pass\": true}");
        // Only the pushed user update changes the clan id stored on the device; the family list
        // screen is still open, so its first row can be tapped again.
        assertTrue(MangoHost.idleUntil(() -> UserManager.getInstance().getUser().getClanId() == 501, 10_000));
        row(list, R.id.family_list_rv, 0).performClick();
        MyFamilyActivity own = open(MyFamilyActivity.class);
        // The member layout shows image_view3 and hides the join button; both must hold at once.
        assertTrue(MangoHost.idleUntil(() -> own.findViewById(R.id.image_view3).getVisibility() == View.VISIBLE
                && own.findViewById(R.id.button).getVisibility() == View.GONE, 10_000));
    }

    @Test
    public void ownerApprovesAnApplicationAndTheApplicantBecomesAMember() {
        // Seeded before sign-in so the application list already holds it when FamilyApplyActivity
        // loads, and row 0 is this applicant.
        apply(10004, 501); // Dana applies
        MyFamilyActivity family = aliceFamily();
        // image_view4 leads to the applications screen.
        family.findViewById(R.id.image_view4).performClick();
        FamilyApplyActivity apply = open(FamilyApplyActivity.class);
        row(apply, R.id.family_apply_rv, 0).findViewById(R.id.accept).performClick();
        assertTrue(MangoHost.idleUntil(() -> member(10004), 10_000));
    }

    @Test
    public void ownerRemovesAMember() {
        MyFamilyActivity family = aliceFamily();
        family.findViewById(R.id.family_member_tv).performClick();
        FamilyMemberActivity members = open(FamilyMemberActivity.class);
        // Advances the main looper clock by 500 ms so delayed posts on the member screen run
        // before the rows are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        row(members, R.id.family_member_rv, 1); // the list loaded (the owner's card heads it)
        // The options dialog is shown under "family_options"; its remove entry turns the member
        // list into a picker.
        members.findViewById(R.id.family_member_setting_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment options = (DialogFragment) members.getSupportFragmentManager().findFragmentByTag("family_options");
        options.getDialog().findViewById(R.id.family_options_remove_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(members, R.id.family_member_rv, 0).performClick(); // Chen
        shadowOf(Looper.getMainLooper()).idle();
        members.findViewById(R.id.family_member_confirm_tv).performClick();
        // Both must hold: the screen closes after the removal and the server's rank list no longer
        // has uid 10003.
        assertTrue(MangoHost.idleUntil(() -> members.isFinishing() && !member(10003), 10_000));
    }

    @Test
    public void ownerInvitesAFriendByChat() {
        // Each user follows the other before any screen loads, so user 10004 is row 0 of the
        // invite list.
        host.server.as(10001, "/relation/follow", "{\"tid\": 10004, \"onoff\": true}");
        host.server.as(10004, "/relation/follow", "{\"tid\": 10001, \"onoff\": true}");
        // Concurrent sets because the broker calls the handler on its own threads while the test
        // thread reads them.
        Set<String> subscribed = ConcurrentHashMap.newKeySet();
        Set<String> published = ConcurrentHashMap.newKeySet();
        host.broker.server.addInterceptHandler(new AbstractInterceptHandler() {
            @Override public String getID() { return "family-invite-test"; }
            @Override public void onSessionLoopError(Throwable error) { }
            // Only topic filters are kept; any subscription at all is taken as the IM client being
            // connected.
            @Override public void onSubscribe(InterceptSubscribeMessage msg) { subscribed.add(msg.getTopicFilter()); }
            @Override public void onPublish(InterceptPublishMessage msg) {
                // Topic and UTF-8 payload go into one string, so the check at the end can match
                // the topic and the message fields together.
                published.add(msg.getTopicName() + " " + msg.getPayload().toString(StandardCharsets.UTF_8));
            }
        });
        MyFamilyActivity family = aliceFamily();
        Robolectric.buildActivity(MainActivity.class).setup(); // the IM client starts after login
        // An invitation sent before the client subscribes could be missed by the check below, so
        // the test waits for the first subscription.
        assertTrue(MangoHost.idleUntil(() -> !subscribed.isEmpty(), 10_000));
        family.findViewById(R.id.family_member_tv).performClick();
        FamilyMemberActivity members = open(FamilyMemberActivity.class);
        members.findViewById(R.id.family_member_invite_iv).performClick();
        FamilyInviteActivity invite = open(FamilyInviteActivity.class);
        View dana = row(invite, R.id.family_invite_rv, 0).findViewById(R.id.invite);
        // A tap before the invitation text (/clan/get/inviteText) has come is ignored; the first one after is kept.
        assertTrue(MangoHost.idleUntil(() -> {
            dana.performClick();
            return !InviteRepo.getInstance().loadInvited().isEmpty();
        }, 10_000));
        // One published message must carry the topic part "10004/send/10001", the CLAN_INVITATION
        // type and clan id 501 together.
        assertTrue(MangoHost.idleUntil(() -> published.stream().anyMatch(m -> m.contains("10004/send/10001") && m.contains("CLAN_INVITATION") && m.contains("501")), 10_000));
    }

    @Test
    public void clanRankPageLoadsFromTheServer() throws Exception {
        MyFamilyActivity family = aliceFamily();
        // status_text opens the family rank page.
        family.findViewById(R.id.status_text).performClick();
        FamilyRankActivity rank = open(FamilyRankActivity.class);
        // The WebView is the container's first child, added at run time instead of being found by
        // id.
        WebView web = (WebView) ((android.view.ViewGroup) rank.findViewById(R.id.clan_rank_container_fl)).getChildAt(0);
        // The shadow reports the URL the WebView was told to load; nothing is fetched here.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.startsWith(host.server.baseUrl() + "/clan/index.html"));
        // A real HTTP request to the local host server confirms the page at that URL is served
        // with status 200.
        assertTrue(((HttpURLConnection) new URL(url).openConnection()).getResponseCode() == 200);
    }

    @Test
    public void createFamilyAndEditIt() {
        FragmentActivity start = MangoHost.signIn("+1", "5550004", "dana123");
        AppRun.imConnected(host, "mango/chat/recv/10004");
        PageRouter.routeUrlFromActivity(start, "mangolive://createfamily");
        MyFamilyActivity family = Robolectric.buildActivity(MyFamilyActivity.class, nextStarted(MyFamilyActivity.class)).setup().get();
        family.findViewById(R.id.clan_create_tv).performClick();
        FamilyEditActivity edit = Robolectric.buildActivity(FamilyEditActivity.class, nextStarted(FamilyEditActivity.class)).setup().get();
        // Fills the name, medal name and profile through their input dialogs, each found by its
        // tag.
        enter(edit, R.id.futura_bold_text_view, "name", "Riverside");
        enter(edit, R.id.level_label, "medalName", "RIV");
        enter(edit, R.id.info_label, "profile", "Evening rooms");
        // Turns approval on, so a later join by another user becomes an application instead of
        // membership.
        edit.findViewById(R.id.radio_button_needAudit).performClick();
        edit.findViewById(R.id.save_button).performClick();
        FamilyCompletedActivity completed = open(FamilyCompletedActivity.class);
        // With approval on, Bruno's joining waits as an application for Dana's approval.
        String clanId = JsonParser.parseString(host.server.as(10004, "/clan/get", "{}")).getAsJsonObject().get("clanId").getAsString();
        // User 10002 applies to the new family.
        apply(10002, clanId);
        // A single check with no polling, since server.as answers once the server has handled the
        // call.
        assertTrue(host.server.as(10004, "/clan/getApplyList", "{}").contains("\"uuid\":10002"));
        // The server's USER_UPDATE has the app read Dana again: her new family opens with its options, and she edits it.
        assertTrue(MangoHost.idleUntil(() -> String.valueOf(UserManager.getInstance().getUser().getClanId()).equals(clanId), 10_000));
        completed.findViewById(R.id.confirm_btn).performClick();
        MyFamilyActivity own = open(MyFamilyActivity.class);
        // image_view3, the options button, appears only once the page treats the user as a member.
        assertTrue(MangoHost.idleUntil(() -> own.findViewById(R.id.image_view3).getVisibility() == View.VISIBLE, 10_000));
        own.findViewById(R.id.image_view3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment options = (DialogFragment) own.getSupportFragmentManager().findFragmentByTag("family_options");
        options.getDialog().findViewById(R.id.family_options_edit_info_tv).performClick();
        FamilyEditActivity info = open(FamilyEditActivity.class);
        // Waits for the editor to show the saved name, so the new name is typed over loaded data.
        assertTrue(MangoHost.idleUntil(() -> AppRun.shows(info.getWindow().getDecorView(), "Riverside"), 10_000));
        enter(info, R.id.futura_bold_text_view, "name", "Riverside Hall");
        info.findViewById(R.id.save_button).performClick();
        // The rename is confirmed on the server, polled because saving goes out asynchronously.
        assertTrue(MangoHost.idleUntil(() -> host.server.as(10004, "/clan/get", "{}").contains("\"name\":\"Riverside Hall\""), 10_000));
    }

    @Test
    public void ownerSwitchesApprovalOffAndTheNameStays() {
        MyFamilyActivity family = aliceFamily();
        assertTrue(MangoHost.idleUntil(() -> AppRun.shows(family.getWindow().getDecorView(), "Night Owls"), 10_000));
        family.findViewById(R.id.image_view3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment options = (DialogFragment) family.getSupportFragmentManager().findFragmentByTag("family_options");
        // The approval entry in the options opens the dialog tagged "clan_auth_edit_dialog".
        options.getDialog().findViewById(R.id.family_options_edit_auth_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment auth = (DialogFragment) family.getSupportFragmentManager().findFragmentByTag("clan_auth_edit_dialog");
        auth.getDialog().findViewById(R.id.second_layout).performClick(); // the row without approval
        auth.getDialog().findViewById(R.id.confirmButton).performClick();
        // needAudit is polled on the server as owner 10001 until the change from the dialog lands.
        assertTrue(MangoHost.idleUntil(() -> host.server.as(10001, "/clan/get", "{}").contains("\"needAudit\":false"), 10_000));
        // Read after needAudit is seen as false, so it checks that the approval update left the
        // family's name as it was.
        assertTrue(host.server.as(10001, "/clan/get", "{}").contains("\"name\":\"Night Owls\""));
    }

    /** The owner taps the approval row, already chosen, and confirms: once the answer closes the dialog, approval is still on. */
    @Test
    public void ownerConfirmsTheChosenApprovalAndItStays() {
        MyFamilyActivity family = aliceFamily();
        family.findViewById(R.id.image_view3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment options = (DialogFragment) family.getSupportFragmentManager().findFragmentByTag("family_options");
        options.getDialog().findViewById(R.id.family_options_edit_auth_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment auth = (DialogFragment) family.getSupportFragmentManager().findFragmentByTag("clan_auth_edit_dialog");
        auth.getDialog().findViewById(R.id.first_layout).performClick(); // the approval row
        auth.getDialog().findViewById(R.id.confirmButton).performClick();
        // The dialog is removed only after the server answers, so this wait also orders the read
        // below after the update.
        assertTrue(MangoHost.idleUntil(() -> family.getSupportFragmentManager().findFragmentByTag("clan_auth_edit_dialog") == null, 10_000));
        // Read once: needAudit must still be true after confirming the row that was already
        // chosen.
        assertTrue(host.server.as(10001, "/clan/get", "{}").contains("\"needAudit\":true"));
    }
}
