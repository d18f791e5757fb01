/*
 * Checks that an R string id resolves to the app's name and that the launch mode declared for the
 * main activity reaches PackageManager.
 */
package com.lorbevia.mango;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's pipeline: aapt links src/main/res and the manifest, and the app's R reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void linkedResourcesAndManifestAreReadThroughR() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Mango", app.getString(R.string.app_name));
        // The activity is named by a string, so its class is not needed for the lookup; an unknown
        // name makes getActivityInfo throw.
        ActivityInfo main = app.getPackageManager().getActivityInfo(
                new android.content.ComponentName(app, "com.lorbevia.mango.ui.MainActivity"), PackageManager.GET_META_DATA);
        // The declared mode must come through as singleTask.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.launchMode);
    }
}
