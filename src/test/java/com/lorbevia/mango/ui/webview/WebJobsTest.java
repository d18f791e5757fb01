package com.lorbevia.mango.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lorbevia.mango.R;
import com.lorbevia.mango.start.MangoHost;
import com.lorbevia.mango.ui.login.activity.LoginActivity;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Web pages the app opens, and the JS bridges their scripts call (Robolectric's WebView runs no script). */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.lorbevia.mango.MangoApplication.class)
public class WebJobsTest {
    private MangoHost host;

    @Before
    public void setUp() throws Exception {
        host = MangoHost.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The privacy page opened from login closes its screen by calling JsAndroid.close(), as its script does. */
    @Test
    public void pageClosesItsScreenThroughJsAndroid() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup();
        login.get().findViewById(R.id.textView).performClick();
        Intent page = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, page).setup();
        WebView view = (WebView) ((android.view.ViewGroup) web.get().findViewById(R.id.container_fl)).getChildAt(0);
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("/privacy.html"));
        Object bridge = shadowOf(view).getJavascriptInterface("JsAndroid");
        Method close = bridge.getClass().getMethod("close");
        assertTrue(close.isAnnotationPresent(JavascriptInterface.class));
        close.invoke(bridge);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.get().isFinishing());
        web.close();
        login.close();
    }
}
