package com.lorbevia.mango.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbevia.mango.chat.ImClient;
import com.lorbevia.mango.server.ApiServer;
import com.lorbevia.mango.start.MangoHost;

import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The UI tests' side of the host (MangoHost: server and broker on loopback, the app pointed at
 * them): activities started from the intents the app itself starts, clicks and typing, and the
 * main looper run while the app waits for the server.
 */
public final class AppRun {
    final MangoHost host;
    final ApiServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    AppRun() throws Exception {
        this(null);
    }

    /** With this seed file (null: stubs/server/seed.json). */
    AppRun(java.io.File seed) throws Exception {
        host = MangoHost.start(seed);
        server = host.server;
    }

    void stop() {
        // runs what a failed step left queued, such as ButterKnife's re-enabling of clicks
        shadowOf(Looper.getMainLooper()).idle();
        clearTask();
        // the IM connection ends with the app's process, as the test's end is
        ImClient.stop();
        host.stop();
    }

    /** Destroys the started activities, as Android does on FLAG_ACTIVITY_CLEAR_TASK and at the process's end. */
    private void clearTask() {
        for (ActivityController<?> c : started) c.close();
        started.clear();
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        started.add(c);
        return c.setup().get();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    void until(BooleanSupplier condition) {
        if (!MangoHost.idleUntil(condition, 10000)) throw new AssertionError("timed out");
    }

    /** The next activity the app starts from this one (or from the application). */
    Intent next(Activity from) {
        Intent[] found = new Intent[1];
        until(() -> {
            found[0] = shadowOf(from).getNextStartedActivity();
            if (found[0] == null) found[0] = shadowOf(from.getApplication()).getNextStartedActivity();
            return found[0] != null;
        });
        if ((found[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) clearTask();
        return found[0];
    }

    /** Starts the activity the app started next from this one, and checks its class. */
    <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = next(from);
        assertNotNull(intent.getComponent());
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but " + intent.getComponent().getClassName());
        }
        return start(expected, intent);
    }

    /** Hands the intent the app started next to this running activity, as Android does for a singleTask one. */
    void deliver(Activity running) {
        Intent intent = next(running);
        for (ActivityController<?> c : started) if (c.get() == running) c.newIntent(intent);
    }

    void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The topics that the broker's clients subscribe from now on. */
    public static Set<String> subscriptions(MangoHost host) {
        Set<String> subscribed = ConcurrentHashMap.newKeySet();
        host.broker.server.addInterceptHandler(new AbstractInterceptHandler() {
            @Override public String getID() { return "app-run"; }
            @Override public void onSessionLoopError(Throwable error) { }
            @Override public void onSubscribe(InterceptSubscribeMessage msg) { subscribed.add(msg.getTopicFilter()); }
        });
        return subscribed;
    }

    /** Starts MainActivity, whose IM client (started after login) subscribes the user's and the open room's topics, and waits until the broker has this one. */
    public static void imConnected(MangoHost host, String topic) {
        imConnected(subscriptions(host), topic);
    }

    /** The same, with subscriptions counted from an earlier moment (subscriptions), e.g. before a room was entered. */
    public static void imConnected(Set<String> subscribed, String topic) {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(MangoHost.idleUntil(() -> subscribed.contains(topic), 10_000));
    }

    /** Whether the latest dialog shows this text. */
    public static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.getWindow() != null && shows(d.getWindow().getDecorView(), text);
    }

    /** The screen of that type that the app started next, passing over the others it started before it. */
    public static Intent nextStarted(Class<?> screen) {
        Intent[] next = new Intent[1];
        assertTrue(MangoHost.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && next[0].getComponent() != null
                && screen.getName().equals(next[0].getComponent().getClassName()), 10_000));
        return next[0];
    }

    /** Whether a view under v shows this text. */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
