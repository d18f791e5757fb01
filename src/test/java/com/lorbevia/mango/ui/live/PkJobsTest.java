package com.lorbevia.mango.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.live.dialog.MyPkDialog;
import com.lorbevia.mango.ui.live.dialog.PkMatchDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** PK from the app's start: Alice (10001, live in the seed) invites the other live host, Bruno (10002), by matching. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MangoApplication.class)
public class PkJobsTest {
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
    public void hostInvitesAnotherHostByMatching() {
        FragmentActivity start = MangoHost.signIn("+1", "5550001", "alice123");
        MyPkDialog pk = MyPkDialog.newInstance(0);
        pk.show(start.getSupportFragmentManager(), "MyPkDialog");
        MangoHost.idleUntil(() -> pk.getDialog() != null, 2_000);
        pk.getDialog().findViewById(R.id.text_view5_0896).performClick();
        // the match dialog's random invitation reaches Bruno's room over MQTT
        assertTrue(MangoHost.idleUntil(() -> host.server.log().stream()
                .anyMatch(l -> l.contains("mango/live/10002/ucast/10002 LIVE_MULTIPLE_PK_INVITED")), 10_000));
        // and the match dialog shows the matching, not "no opponent"
        PkMatchDialog match = (PkMatchDialog) start.getSupportFragmentManager().findFragmentByTag("pkMatchDialog");
        assertTrue(MangoHost.idleUntil(() -> match.getDialog() != null, 2_000));
        assertEquals(View.GONE, match.getDialog().findViewById(R.id.pk_empty_iv).getVisibility());
    }
}
