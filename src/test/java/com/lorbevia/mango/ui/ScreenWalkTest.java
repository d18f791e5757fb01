/*
 * Walks a signed-out user from the launcher through splash, login, phone number, the country
 * picker, password sign-in, the update dialog, each of Main's four tabs and a hot-list room,
 * touching controls as a finger does. touch checks that a view is shown, larger than 0 px and
 * inside its root, then sends a down and an up at its centre through that root, so the normal
 * hit-testing decides which view gets them. look settles the main looper, prints the view tree
 * with dump, fails the test if offScreen reports any misplaced control, and writes the root's
 * picture to target/walk under the step's name. The qualifiers give every screen the same phone
 * size, and native graphics mode lets the drawn pictures hold real pixels.
 */
package com.lorbevia.mango.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.home.fragment.ExploreFragment;
import com.lorbevia.mango.ui.home.fragment.HomeFragment;
import com.lorbevia.mango.ui.login.activity.SelectCountryActivity;
import com.lorbevia.mango.ui.me.MeFragment;
import com.lorbevia.mango.ui.msg.MsgFragment2;
import com.lorbevia.mango.ui.widget.VersionDialog;
import com.lorbevia.mango.ui.live.activity.LivePlayActivity;
import com.lorbevia.mango.ui.login.activity.LoginActivity;
import com.lorbevia.mango.ui.login.activity.PhoneNumberActivity;
import com.lorbevia.mango.ui.login.activity.PhonePwdLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The way in from the launcher by touch, on a phone of 360 by 740 dp: each control touched is on the screen, not 0 px, and does its job. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.lorbevia.mango.MangoApplication.class, qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    /**
     * Created fresh before each test and stopped after it; the test and every touch and look go
     * through this one run.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void walkFromTheLauncherByTouch() throws Exception {
        // A build one above the app's own version code, so Main's version check finds a newer one
        // and opens the update dialog that is closed further down.
        run.server.releaseBuild(com.lorbevia.mango.BuildConfig.VERSION_CODE + 1);
        // A bare ACTION_MAIN intent, the same one the launcher sends.
        SplashActivity splash = run.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        look(splash.getWindow().getDecorView(), "splash");
        LoginActivity login = run.follow(splash, LoginActivity.class);
        look(login.getWindow().getDecorView(), "login");
        // touch rather than run.click, so the step fails if the control is hidden, 0 px or outside
        // the window.
        touch(login, R.id.linear_layout4);
        PhoneNumberActivity number = run.follow(login, PhoneNumberActivity.class);
        run.until(() -> ((TextView) number.findViewById(R.id.tv_country_code)).length() > 0);
        look(number.getWindow().getDecorView(), "number");
        touch(number, R.id.ll_country);
        // The country picker is opened only to check and picture it; the steps after it keep
        // working on the number screen.
        look(run.follow(number, SelectCountryActivity.class).getWindow().getDecorView(), "country");
        // Text is typed directly; only taps go through touch.
        run.type(number, R.id.edt_phone_number, "5550001");
        touch(number, R.id.tv_action);
        PhonePwdLoginActivity pwd = run.follow(number, PhonePwdLoginActivity.class);
        look(pwd.getWindow().getDecorView(), "password");
        run.type(pwd, R.id.edt_pwd, "alice123");
        touch(pwd, R.id.tv_login);
        MainActivity main = run.follow(pwd, MainActivity.class);
        // the server's newer build: the update dialog, closed by its cancel button
        run.until(() -> main.getSupportFragmentManager().findFragmentByTag("versionDialog") instanceof VersionDialog);
        android.app.Dialog update = ((VersionDialog) main.getSupportFragmentManager().findFragmentByTag("versionDialog")).requireDialog();
        look(update.getWindow().getDecorView(), "update");
        // The cancel button is reached through the dialog's own decor view, because the dialog has
        // its own window.
        touch(update.getWindow().getDecorView(), R.id.dialog_version_cancel_btn);
        // If the dialog is still showing, the touch landed somewhere other than the cancel button.
        assertFalse(update.isShowing());
        look(main.getWindow().getDecorView(), "home");
        // The three arrays are read by the same index: for i = 0 the test touches
        // constraintLayout4 and expects ExploreFragment. Home is last so the walk ends on Home,
        // whose hot list the next step uses.
        String[] tabs = {"explore", "messages", "me", "home"};
        int[] tabButtons = {R.id.constraintLayout4, R.id.frameLayout2, R.id.frameLayout4, R.id.constraintLayout3};
        Class<?>[] tabPages = {ExploreFragment.class, MsgFragment2.class, MeFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            touch(main, tabButtons[i]);
            Class<?> page = tabPages[i];
            // The exact class must match and be visible, so a hidden page or a subclass does not
            // pass.
            assertTrue(tabs[i] + " shows", main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getClass() == page && f.isVisible()));
            look(main.getWindow().getDecorView(), tabs[i]);
        }
        // a live row of the hot list opens its room
        androidx.recyclerview.widget.RecyclerView hot = main.findViewById(R.id.home_live_rv);
        // Waits until the list has at least one row laid out as a child view.
        run.until(() -> hot.getChildCount() > 0);
        // Touches the first row on screen, found by child index rather than adapter position.
        touch(main.getWindow().getDecorView(), hot.getChildAt(0));
        LivePlayActivity room = run.follow(main, LivePlayActivity.class);
        // The room counts as open once a fragment is attached to its container.
        run.until(() -> room.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        look(room.getWindow().getDecorView(), "room");
    }

    /** A touch at the middle of the view, through the window, as a finger gives it. */
    private void touch(Activity a, int id) {
        touch(a.getWindow().getDecorView(), id);
    }

    /**
     * Finds the view by id under the given root, which is an activity's or a dialog's decor view.
     */
    private void touch(View root, int id) {
        touch(root, root.findViewById(id));
    }

    private void touch(View root, View v) {
        // Settles pending layout and posted work from the step before, so the size and position
        // read next are current.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Views with no positive id are named by toString in the failure message.
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.toString();
        assertTrue(name + " is 0 px or hidden", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        // For example, a view at x = 1000 with width 100 in a root 1080 wide ends at 1100 > 1080,
        // so the test fails.
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight());
        // Window coordinates serve as the root's own coordinates here, because the root is the
        // window's decor view.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share the down time t. Each event is recycled once it has been
            // dispatched.
            MotionEvent e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        // Runs the work the click posted, such as starting the next activity, before the caller
        // follows it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints each view's place, checks the screen's controls and writes its picture to target/walk. */
    private void look(View root, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== " + name + " " + root.getWidth() + "x" + root.getHeight());
        dump(root, 0, 0, 0);
        List<String> faults = new ArrayList<>();
        // All faults are collected before asserting, so a single failure message lists every
        // misplaced control on the screen.
        offScreen(root, root, faults);
        assertTrue(name + ": " + faults, faults.isEmpty());
        File dir = new File("target/walk");
        dir.mkdirs();
        // Bitmap.createBitmap rejects a zero width or height, so a root that has not been laid out
        // still gets a 1 by 1 bitmap.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect on the file.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /** Controls (clickable views with an id) that show but are 0 px or off the screen, outside lists and scrolling views. */
    static void offScreen(View v, View root, List<String> faults) {
        // Stops at views that are not visible, which also skips their children. Lists, scrolling
        // views and pagers are skipped as a whole, because their children may sit outside the
        // screen until scrolled into view.
        if (v.getVisibility() != View.VISIBLE || v instanceof android.widget.AbsListView || v instanceof androidx.recyclerview.widget.RecyclerView
                || v instanceof android.widget.ScrollView || v instanceof androidx.core.widget.NestedScrollView || v instanceof android.widget.HorizontalScrollView || v instanceof androidx.viewpager.widget.ViewPager) return;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Only clickable views with a positive id count. For example, a button at y = 700 and 80
        // px tall in a root 740 px tall is reported, since 780 > 740.
        if (v.isClickable() && v.getId() > 0 && (v.getWidth() == 0 || v.getHeight() == 0 || at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > root.getWidth() || at[1] + v.getHeight() > root.getHeight())) {
            faults.add(v.getResources().getResourceEntryName(v.getId()) + " at " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) offScreen(((ViewGroup) v).getChildAt(i), root, faults);
    }

    static void dump(View v, int depth, int px, int py) {
        // Adds the view's offset within its parent to the parent's position. For example, a parent
        // at x = 20 scrolled by 5 with a child at left 10 puts the child at 25, since the parent
        // passes 20 − 5 = 15 down.
        int x = px + v.getLeft(), y = py + v.getTop();
        String id = "";
        // getResourceEntryName throws for an id with no resource entry; the exception is swallowed
        // so the dump continues without a name.
        try { if (v.getId() > 0) id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + id + " [" + x + "," + y + " " + v.getWidth() + "x" + v.getHeight() + "]"
                + (v.getVisibility() == View.VISIBLE ? "" : " hidden") + text);
        // Children of hidden groups are not printed, matching the skip in offScreen.
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1, x - v.getScrollX(), y - v.getScrollY());
        }
    }
}
