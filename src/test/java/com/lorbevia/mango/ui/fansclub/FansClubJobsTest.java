package com.lorbevia.mango.ui.fansclub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.start.MangoHost;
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

/** A host's fans club from the app's start, as Alice (10001, an anchor without a club). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MangoApplication.class)
public class FansClubJobsTest {
    private MangoHost host;

    @Before
    public void setUp() throws Exception {
        host = MangoHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Taps a field of the club editor, types into the info editor it opens and confirms. */
    private static void enter(FansClubEditActivity edit, int field, String text) {
        edit.findViewById(field).performClick();
        Intent[] next = new Intent[1];
        assertTrue(MangoHost.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10_000));
        FansInfoEditActivity info = Robolectric.buildActivity(FansInfoEditActivity.class, next[0]).setup().get();
        ((TextView) info.findViewById(R.id.edit_text)).setText(text);
        info.findViewById(R.id.info_second_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createFansClub() {
        FragmentActivity start = MangoHost.signIn("+1", "5550001", "alice123");
        FansClubEditActivity edit = Robolectric.buildActivity(FansClubEditActivity.class,
                FansClubEditActivity.createTypeIntent(start, 0)).setup().get();
        enter(edit, R.id.title_view, "Alice Stars");
        enter(edit, R.id.container, "STAR");
        View save = edit.findViewById(R.id.second_button);
        assertTrue(save.isEnabled());
        save.performClick();
        // the editor locks its save button once the server has created the club
        assertTrue(MangoHost.idleUntil(() -> !save.isEnabled(), 10_000));
    }
}
