package com.lorbevia.mango.ui.family;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.family.manage.activity.FamilyCompletedActivity;
import com.lorbevia.mango.ui.family.manage.activity.FamilyEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Families from the app's start, as Dana (10004, in no family). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MangoApplication.class)
public class FamilyJobsTest {
    private MangoHost host;

    @Before
    public void setUp() throws Exception {
        host = MangoHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static Intent nextStarted(Class<?> activity) {
        Intent[] next = new Intent[1];
        assertTrue(MangoHost.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && activity.getName().equals(next[0].getComponent().getClassName()), 10_000));
        return next[0];
    }

    /** Types into the family input dialog that tapping a field of the editor opens, and confirms. */
    private static void enter(FamilyEditActivity edit, int field, String tag, String text) {
        edit.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment input = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(input);
        ((TextView) input.getDialog().findViewById(R.id.input)).setText(text);
        input.getDialog().findViewById(R.id.buildFirstText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createFamily() {
        FragmentActivity start = MangoHost.signIn("+1", "5550004", "dana123");
        PageRouter.routeUrlFromActivity(start, "mangolive://createfamily");
        MyFamilyActivity family = Robolectric.buildActivity(MyFamilyActivity.class, nextStarted(MyFamilyActivity.class)).setup().get();
        family.findViewById(R.id.clan_create_tv).performClick();
        FamilyEditActivity edit = Robolectric.buildActivity(FamilyEditActivity.class, nextStarted(FamilyEditActivity.class)).setup().get();
        enter(edit, R.id.futura_bold_text_view, "name", "Riverside");
        enter(edit, R.id.level_label, "medalName", "RIV");
        enter(edit, R.id.info_label, "profile", "Evening rooms");
        edit.findViewById(R.id.save_button).performClick();
        nextStarted(FamilyCompletedActivity.class);
    }
}
