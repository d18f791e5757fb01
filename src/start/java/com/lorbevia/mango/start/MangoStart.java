package com.lorbevia.mango.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: does the host's part, as Android would. It starts the app's outside services on
 * loopback, then Robolectric launches the launcher activity with the app's Application, runs the
 * main looper, follows each activity the app starts, prints which one shows and writes a PNG of
 * each screen reached to target/screens.
 */
public class MangoStart {
    static final String APP = "com.lorbevia.mango.MangoApplication";
    static final String LAUNCHER = "com.lorbevia.mango.ui.SplashActivity";

    public static void main(String[] args) {
        for (String name : new String[] {APP, LAUNCHER}) {
            try {
                Class.forName(name, false, MangoStart.class.getClassLoader());
            } catch (Throwable e) {
                System.out.println("The start stops at " + name + ": not in the build yet (see tools/excluded-sources.txt)");
                System.exit(2);
            }
        }
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> {
            System.out.println("The start failed: " + f.getMessage());
            f.getException().printStackTrace(System.out);
        });
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs inside Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            File screens = new File("target/screens");
            screens.mkdirs();
            MangoHost host = MangoHost.start();
            System.out.println("API replacement server: " + host.server.baseUrl() + ", MQTT broker: " + host.broker.url());
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.lorbevia.mango", LAUNCHER);
            Activity activity = Robolectric.buildActivity(Class.forName(LAUNCHER).asSubclass(Activity.class), intent).setup().get();
            for (int step = 0; step < 8 && activity != null; step++) {
                // Runs the main looper (its clock too, for the app's timers) while the replies of
                // the server come in, and fires the alarms Paho's keep-alive rides on, as MangoHost.idleUntil
                // does, until the app starts another activity or 20 s have passed.
                Application app = activity.getApplication();
                long end = System.currentTimeMillis() + 20_000;
                while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                    LoopbackBroker.fireDueAlarms(app);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                    Thread.sleep(50);
                }
                System.out.println("Showing: " + activity.getClass().getName());
                screenshot(activity, new File(screens, step + "-" + activity.getClass().getSimpleName() + ".png"));
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next == null || next.getComponent() == null) break;
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            host.stop();
        }

        static void screenshot(Activity activity, File file) throws Exception {
            View root = activity.getWindow().getDecorView();
            int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file);
        }
    }
}
