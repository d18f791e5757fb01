package com.lorbevia.mango.ui.audio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.audio.activity.AudioPlayActivity;
import com.lorbevia.mango.ui.audio.fragment.AudioContainerFragment;
import com.lorbevia.mango.ui.audio.fragment.AudioFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Party rooms from the app's start: Dana (10004) joins Chen's party (10003). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MangoApplication.class)
public class PartyRoomJobsTest {
    private MangoHost host;

    @Before
    public void setUp() throws Exception {
        host = MangoHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static AudioFragment audioFragment(FragmentActivity room) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof AudioContainerFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof AudioFragment && c.isAdded()) return (AudioFragment) c;
                }
            }
        }
        return null;
    }

    @Test
    public void joinPartyListensAndQuits() {
        FragmentActivity start = MangoHost.signIn("+1", "5550004", "dana123");
        PageRouter.routeUrlFromActivity(start, "mangolive://live?tid=10003");
        Intent[] next = new Intent[1];
        assertTrue(MangoHost.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && AudioPlayActivity.class.getName().equals(next[0].getComponent().getClassName()), 10_000));
        AudioPlayActivity room = Robolectric.buildActivity(AudioPlayActivity.class, next[0]).setup().get();
        assertTrue(MangoHost.idleUntil(() -> audioFragment(room) != null, 10_000));
        room.onBackPressed();
        assertTrue(MangoHost.idleUntil(room::isFinishing, 10_000));
    }
}
