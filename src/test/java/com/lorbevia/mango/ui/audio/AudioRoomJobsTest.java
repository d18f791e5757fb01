/*
 * Tests audio party rooms against the replacement server and broker, which MangoHost.start brings
 * up before each test and stop shuts down after it. enterParty signs Dana in and routes a live
 * link for Chen. It then polls for an intent that starts AudioPlayActivity, builds that activity
 * from it, and waits until an AudioFragment is added inside an AudioContainerFragment. The seat
 * test taps join and waits for the server log to show the request published on the host's topic.
 * The notice test needs no server: it gives a released GameNotifView a new notification in a bare
 * activity.
 */
package com.lorbevia.mango.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.live.LiveNotification;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.audio.activity.AudioPlayActivity;
import com.lorbevia.mango.ui.audio.fragment.AudioContainerFragment;
import com.lorbevia.mango.ui.audio.fragment.AudioFragment;
import com.lorbevia.mango.ui.widget.notifyview.GameNotifView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Audio party rooms from the app's start, against the replacement server and broker (seed:
 * stubs/server/seed.json; Chen 10003 hosts the party "Friday party", Dana 10004 listens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MangoApplication.class)
public class AudioRoomJobsTest {
    /**
     * Created in setUp and stopped in tearDown; its server log is what the seat test checks.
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

    /** Starts the app, logs Dana in and opens Chen's party by its route, as a shared link does. */
    private AudioPlayActivity enterParty() {
        // The activity returned by signIn is only used as the origin of the route.
        FragmentActivity start = MangoHost.signIn("+1", "5550004", "dana123");
        PageRouter.routeUrlFromActivity(start, "mangolive://live?tid=10003");
        // A one-element array lets the polling lambda hand back the intent it found.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each poll drops any started
        // intent that is not for AudioPlayActivity until one that is turns up or 10 s pass.
        assertTrue(MangoHost.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && AudioPlayActivity.class.getName().equals(next[0].getComponent().getClassName()), 10_000));
        // Built from the captured intent so the room gets the route's extras; setup runs it
        // through create, start and resume.
        AudioPlayActivity room = Robolectric.buildActivity(AudioPlayActivity.class, next[0]).setup().get();
        // The AudioFragment is looked for one level down, among each AudioContainerFragment's
        // child fragments.
        assertTrue(MangoHost.idleUntil(() -> {
            for (Fragment f : room.getSupportFragmentManager().getFragments()) {
                if (f instanceof AudioContainerFragment) {
                    for (Fragment c : f.getChildFragmentManager().getFragments()) {
                        if (c instanceof AudioFragment && c.isAdded()) return true;
                    }
                }
            }
            return false;
        }, 10_000));
        return room;
    }

    @Test
    public void listenerJoinsAndAppliesForASeat() {
        // Recording permission is granted before the room opens, so the join tap runs with it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AudioPlayActivity room = enterParty();
        room.findViewById(R.id.btn_join).performClick();
        // The host hears of the request on its own topic.
        assertTrue(MangoHost.idleUntil(() -> host.server.log().contains("publish mango/live/10003/ucast/10003 LIVE_RTC_HELO"), 10_000));
    }

    /** A game notice that comes after the room's views were reset (AudioFragment.resetViews, on a room switch) still shows. */
    @Test
    public void gameNoticeShowsAfterTheRoomsViewsWereReset() {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GameNotifView notice = new GameNotifView(room);
        room.setContentView(notice);
        // Releasing first puts the view in the state it is in after the room's views are reset,
        // which is the case this test covers.
        notice.releaseResources();
        LiveNotification won = new LiveNotification();
        won.setHtml("Dana won 500 coins");
        won.setAvatar("");
        won.setIconUrl("");
        won.setUid(10004);
        notice.addNotification(won);
        // The notification's HTML text must reach the notice's text view even after the release.
        assertEquals("Dana won 500 coins", ((TextView) notice.findViewById(R.id.activity_notify_text)).getText().toString());
    }
}
