/*
 * Drives the fans-club screens end to end under Robolectric, against the stub server that
 * MangoHost starts before each test and stops after it. Tests sign in as seed users and build each
 * next activity from the intent the previous screen started. They then tap views and poll the UI
 * or the server with MangoHost.idleUntil, mostly bounded at 10 s. Shared helpers set up
 * preconditions: one creates the club of user 10001 through the server, another walks user 10004
 * into that host's room and returns the club panel, and enter fills one editor field through the
 * screen it opens.
 */
package com.lorbevia.mango.ui.fansclub;

import static com.lorbevia.mango.ui.AppRun.nextStarted;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ClubRankMember;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.fansclub.activity.FansClubActivity;
import com.lorbevia.mango.ui.fansclub.activity.FansClubRankActivity;
import com.lorbevia.mango.ui.fansclub.activity.FansClubSettingActivity;
import com.lorbevia.mango.ui.fansclub.activity.MyFansClubActivity;
import com.lorbevia.mango.ui.fansclub.activity.NameplateDisplayActivity;
import com.lorbevia.mango.ui.fansclub.fragment.FansRankFragment;
import com.lorbevia.mango.ui.live.activity.LivePlayActivity;
import com.lorbevia.mango.ui.live.fragment.LiveContainerFragment;
import com.lorbevia.mango.ui.live.fragment.LiveFragment;
import com.lorbevia.mango.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mango.ui.me.info.adapter.UserInfoHeaderType;
import com.lorbevia.mango.ui.fansclub.activity.FansClubEditActivity;
import com.lorbevia.mango.ui.fansclub.activity.FansInfoEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Fans clubs from the app's start: Alice (10001, live, an anchor without a club), Chen (10003, 300 diamonds), Dana (10004, 1200). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MangoApplication.class)
public class FansClubJobsTest {
    /**
     * Created fresh for each test; its server field is both the backend the app talks to and a way
     * to call it directly as any seed user.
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

    /** Alice's club, made as her app does (createFansClub). */
    private void aliceHasAClub() {
        // Posts the create request straight to the server as uid 10001, so tests that need an
        // existing club skip the editor UI.
        host.server.as(10001, "/fans/create", "{\"name\": \"Alice Stars\", \"nameplate\": \"STAR\"}");
    }

    /** Dana, who follows Alice, signs in, opens Alice's room by its route and taps the room's fans club badge; returns the club panel. */
    private DialogFragment clubPanelInAlicesRoomAsDana() {
        // The follow is made before signing in, so the room loads with it already in place;
        // without it the badge wait below would time out.
        host.server.as(10004, "/relation/follow", "{\"tid\": 10001, \"onoff\": true}");
        // signIn returns the activity the route is started from; the route's tid names host
        // 10001's room.
        PageRouter.routeUrlFromActivity(MangoHost.signIn("+1", "5550004", "dana123"), "mangolive://live?tid=10001");
        // nextStarted takes the intent the route started, so the room is built exactly as the
        // router asked for it.
        LivePlayActivity room = Robolectric.buildActivity(LivePlayActivity.class, nextStarted(LivePlayActivity.class)).setup().get();
        // One-element array so the polling lambda can hand back the fragment it finds.
        LiveFragment[] live = new LiveFragment[1];
        assertTrue(MangoHost.idleUntil(() -> {
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof LiveContainerFragment) {
                    // Only the container's child fragments are scanned; if several added
                    // LiveFragments exist, the last one seen wins.
                    for (Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof LiveFragment && c.isAdded()) live[0] = (LiveFragment) c;
                }
            }
            return live[0] != null;
        }, 10_000));
        // the badge shows to a follower of a host with a club, and opens the panel once the room's entry data is in
        View badge = live[0].requireView().findViewById(R.id.tv_fan_club);
        // Waits for two things at once: the badge turning visible and an "entry: " line in the
        // server log, the sign that the room's entry request reached the server.
        assertTrue(MangoHost.idleUntil(() -> badge.getVisibility() == View.VISIBLE && host.server.log().stream().anyMatch(l -> l.startsWith("entry: ")), 10_000));
        // The condition never holds, so this only runs the app for 1.5 s before the tap; its
        // result is not asserted.
        MangoHost.idleUntil(() -> false, 1_500);
        badge.performClick();
        // The panel is added to the LiveFragment's child manager, not the activity's, so it is
        // looked up there by tag.
        assertTrue(MangoHost.idleUntil(() -> live[0].getChildFragmentManager().findFragmentByTag("fans_club_dialog") != null, 10_000));
        return (DialogFragment) live[0].getChildFragmentManager().findFragmentByTag("fans_club_dialog");
    }

    /** Taps a field of the club editor, types into the info editor it opens and confirms. */
    private static void enter(FansClubEditActivity edit, int field, String text) {
        // Tapping the field starts a separate info-edit screen instead of editing in place.
        edit.findViewById(field).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity also removes the intent it returns, so each call of enter
        // consumes exactly the editor it opened and leaves later intents for the caller.
        assertTrue(MangoHost.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10_000));
        // setup runs the editor's lifecycle up to resumed, so its views exist before the text is
        // set.
        FansInfoEditActivity info = Robolectric.buildActivity(FansInfoEditActivity.class, next[0]).setup().get();
        ((TextView) info.findViewById(R.id.edit_text)).setText(text);
        info.findViewById(R.id.info_second_button).performClick();
        // Runs pending main-looper work so the confirmed text reaches the club editor before the
        // caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createFansClub() {
        // Signs in as uid 10001, who has no club yet, and opens the editor from that start
        // activity.
        FragmentActivity start = MangoHost.signIn("+1", "5550001", "alice123");
        FansClubEditActivity edit = Robolectric.buildActivity(FansClubEditActivity.class,
                FansClubEditActivity.createTypeIntent(start, 0)).setup().get();
        enter(edit, R.id.title_view, "Alice Stars");
        enter(edit, R.id.container, "STAR");
        View save = edit.findViewById(R.id.second_button);
        // With both fields filled the save button must be enabled, or the test stops here.
        assertTrue(save.isEnabled());
        save.performClick();
        // the editor locks its save button once the server has created the club
        assertTrue(MangoHost.idleUntil(() -> !save.isEnabled(), 10_000));
    }

    @Test
    public void ownerEditsTheClubFromMyClub() {
        // The club exists on the server before the clubs screen loads, so the screen shows it as
        // the owner's own.
        aliceHasAClub();
        FansClubActivity clubs = Robolectric.buildActivity(FansClubActivity.class, FansClubActivity.createIntent(MangoHost.signIn("+1", "5550001", "alice123"))).setup().get();
        // Polls until the subtitle shows the club's name, proof the club data has loaded before
        // the row is tapped.
        assertTrue(MangoHost.idleUntil(() -> "Alice Stars".contentEquals(((TextView) clubs.findViewById(R.id.subtitleText)).getText()), 10_000));
        // The left entry opens the owner's club page.
        clubs.findViewById(R.id.leftList).performClick();
        MyFansClubActivity club = Robolectric.buildActivity(MyFansClubActivity.class, nextStarted(MyFansClubActivity.class)).setup().get();
        // button2 is polled until enabled, since tapping it earlier would do nothing.
        assertTrue(MangoHost.idleUntil(() -> club.findViewById(R.id.button2).isEnabled(), 10_000));
        club.findViewById(R.id.button2).performClick();
        // Idling lets the manage dialog attach, so the lookup by tag on the next line finds it.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) club.getSupportFragmentManager().findFragmentByTag("fans_manage_dialog")).getDialog().findViewById(R.id.manageFirstText).performClick();
        // The manage dialog's first item starts the club editor, this time for the existing club.
        FansClubEditActivity edit = Robolectric.buildActivity(FansClubEditActivity.class, nextStarted(FansClubEditActivity.class)).setup().get();
        enter(edit, R.id.title_view, "Alice Moons");
        edit.findViewById(R.id.second_button).performClick();
        // Reads the club back as its owner until the new name appears, so the check is on what the
        // server saved, not on the screen.
        assertTrue(MangoHost.idleUntil(() -> host.server.as(10001, "/fans/getFansGroup", "{}").contains("Alice Moons"), 10_000));
    }

    @Test
    public void viewerJoinsTheHostsClubWithTheJoinGift() {
        aliceHasAClub();
        DialogFragment panel = clubPanelInAlicesRoomAsDana();
        // textView6 holds the join gift's label and is empty until the gift has loaded.
        TextView gift = panel.requireView().findViewById(R.id.textView6);
        assertTrue(MangoHost.idleUntil(() -> gift.getText().length() > 0, 10_000)); // the join gift has loaded
        // Tapping the gift both pays for it and joins the club.
        gift.performClick();
        // A group response for 10001 that carries memberData shows that uid 10004 is now a member.
        assertTrue(MangoHost.idleUntil(() -> host.server.as(10004, "/fans/getFansGroup", "{\"fansGroupId\": 10001}").contains("memberData"), 10_000));
        // Worked number: 1200 diamonds less one Rose at 1 diamond is 1199; a double charge would
        // read 1198 and fail.
        assertTrue(host.server.as(10004, "/user/account", "{}").contains("1199")); // one Rose, paid once
    }

    @Test
    public void memberSeesTheClubTasksInTheRoom() {
        aliceHasAClub();
        // Joins through the server before the room opens, so the panel renders the member view
        // with its tasks instead of the join offer.
        host.server.as(10004, "/fans/join", "{\"fansGroupId\": 10001}");
        DialogFragment panel = clubPanelInAlicesRoomAsDana();
        // The watch task is matched by pattern: only the limit, 30, is fixed, and any count before
        // it passes, for example (0/30).
        TextView watch = panel.requireView().findViewById(R.id.selectedButton2);
        // the watch task's progress, "(watched/limit)": watching this room counts
        assertTrue(MangoHost.idleUntil(() -> watch.getText().toString().matches("\\(\\d+/30\\)"), 10_000));
    }

    @Test
    public void clubRankListsTheClubs() {
        aliceHasAClub();
        // Dana's profile: its fans club row, as she owns no club, opens the club rank
        FragmentActivity profile = Robolectric.buildActivity(UserInfoActivity.class, UserInfoActivity.createIntent(MangoHost.signIn("+1", "5550004", "dana123"), 10004)).setup().get();
        // The profile's header rows are a RecyclerView whose view types are UserInfoHeaderType
        // values.
        RecyclerView rows = profile.findViewById(R.id.rv_header_items);
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        assertTrue(MangoHost.idleUntil(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                RecyclerView.ViewHolder h = rows.getChildViewHolder(rows.getChildAt(i));
                // Row types are compared by enum ordinal, so this relies on the adapter using
                // ordinal() as its view type.
                if (h.getItemViewType() == UserInfoHeaderType.USER_INFO_FANS_CLUB.ordinal()) row[0] = h;
            }
            return row[0] != null;
        }, 10_000));
        // Because this viewer owns no club, the row starts the rank screen.
        row[0].itemView.performClick();
        FragmentActivity rank = Robolectric.buildActivity(FansClubRankActivity.class, nextStarted(FansClubRankActivity.class)).setup().get();
        // Passes once any FansRankFragment with a view has adapter data holding a ClubRankMember
        // with the club's name; every item is cast to ClubRankMember.
        assertTrue(MangoHost.idleUntil(() -> rank.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FansRankFragment && f.getView() != null
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.recycler_view_0a8b)).getAdapter()).getData().stream()
                .anyMatch(m -> "Alice Stars".equals(((ClubRankMember) m).getName()))), 10_000));
    }

    @Test
    public void memberWearsTheClubsNameplate() {
        aliceHasAClub();
        // uid 10003 joins the club of 10001 through the server; that membership gives the
        // nameplate list its entry.
        host.server.as(10003, "/fans/join", "{\"fansGroupId\": 10001}");
        FansClubActivity clubs = Robolectric.buildActivity(FansClubActivity.class, FansClubActivity.createIntent(MangoHost.signIn("+1", "5550003", "chen123"))).setup().get();
        // The content layout opens the nameplate screen.
        clubs.findViewById(R.id.contentLayout).performClick();
        NameplateDisplayActivity plates = Robolectric.buildActivity(NameplateDisplayActivity.class, nextStarted(NameplateDisplayActivity.class)).setup().get();
        RecyclerView list = plates.findViewById(R.id.recycler_view_08a7);
        assertTrue(MangoHost.idleUntil(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(1) != null, 10_000)); // the header, then Alice's plate
        // Tapping row 1, the club's plate, puts it on.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The server names the worn plate by its group id, so the response is checked for 10001.
        assertTrue(MangoHost.idleUntil(() -> host.server.as(10003, "/fans/nameplateInUse", "{}").contains("10001"), 10_000));
    }

    /** Opens the club settings from the clubs screen's menu. */
    private static FansClubSettingActivity openSettings(FansClubActivity clubs) {
        // The secondary button opens the menu dialog.
        clubs.findViewById(R.id.secondary_button).performClick();
        // Idles so the menu dialog is attached before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) clubs.getSupportFragmentManager().findFragmentByTag("fans_setting_dialog")).getDialog().findViewById(R.id.third_text_0b79).performClick();
        // The third menu item starts the settings screen, built here from the intent it started.
        return Robolectric.buildActivity(FansClubSettingActivity.class, nextStarted(FansClubSettingActivity.class)).setup().get();
    }

    /** The medal switch, turned on and left, is on when the settings open again. */
    @Test
    public void clubSettingsKeepTheMedalSwitch() {
        // The same clubs screen is reused to open the settings twice.
        FansClubActivity clubs = Robolectric.buildActivity(FansClubActivity.class, FansClubActivity.createIntent(MangoHost.signIn("+1", "5550003", "chen123"))).setup().get();
        FansClubSettingActivity settings = openSettings(clubs);
        ((CompoundButton) settings.findViewById(R.id.second_switch)).performClick();
        // Finishing and idling destroys this settings screen, so a switch state kept only in its
        // views is gone.
        settings.finish();
        shadowOf(Looper.getMainLooper()).idle();
        // A new settings activity is built; the switch must come back checked from where the first
        // screen stored it.
        assertTrue(((CompoundButton) openSettings(clubs).findViewById(R.id.second_switch)).isChecked());
    }
}
