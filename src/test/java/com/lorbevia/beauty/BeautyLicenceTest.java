/*
 * Checks that without a granted licence the beauty engine does no work. Preparing resources posts
 * nothing, building the engine posts one init error, and applying a style composes no effect. Both
 * subscribed event types collect in a single list in arrival order.
 */
package com.lorbevia.beauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.lorbevia.beauty.assets.AssetInitializer;
import com.lorbevia.beauty.entity.BeautyConfig;
import com.lorbevia.beauty.model.FlagHolder;
import com.lorbevia.beauty.model.FlaggedInt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** There is no licence key and the licence stand-in refuses: the beauty engine stays off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeautyLicenceTest {

    /**
     * One list for both event types, so the test checks the total count and the type at each
     * index.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onInitError(FlaggedInt event) {
        events.add(event);
    }

    @Subscribe
    public void onLicence(FlagHolder event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void beautyEngineStaysOffWhenTheLicenceIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        // Any AsyncTask the code starts runs at once on the calling thread. After
        // prepareResources, only what it posted to the main looper is left, and idle() runs that
        // next.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        AssetInitializer initializer = new AssetInitializer(app);
        initializer.prepareResources();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no licence granted", events.isEmpty());
        assertTrue("the version stays unsaved, so the check runs again", initializer.needsUpdate());

        BeautyEngine engine = new BeautyEngine(app);
        // Checked right after the constructor returns, so the one event is posted during
        // construction.
        assertEquals(1, events.size());
        FlaggedInt initError = (FlaggedInt) events.get(0);
        assertTrue(initError.getEnabled());
        // The init error carries the enabled flag and a non-zero level.
        assertTrue(initError.getLevel() != 0);
        engine.applyStyle(new BeautyConfig("style_makeup/fenxia", 0, 0,
                new BeautyConfig.PresetValue("filter_fenxia", 0.8f), new BeautyConfig.OptionValue("makeup_fenxia", 0.8f)));
        // Style and reset run on an engine that has no licence; the checks below show neither of
        // them set the handle up.
        engine.reset();
        assertFalse(engine.getFilterHandle().isInitialized());
        assertTrue("no effect is composed", engine.getFilterHandle().getComposeNodes().isEmpty());
        // 0 is also the default passed to getInt, so this means no other value was stored under
        // saveVersion.
        assertEquals(0, app.getSharedPreferences("beauty", Context.MODE_PRIVATE).getInt("saveVersion", 0));
        engine.destroy();
    }
}
