/*
 * Drives the app's web screens through their JavaScript bridge by hand, because Robolectric's
 * WebView runs no script. Each test starts a MangoHost in setUp and stops it in tearDown. Both
 * tests open the privacy page from the login screen and take the WebView from WebViewActivity's
 * container. They then fetch the object registered as "JsAndroid" and call its methods by
 * reflection, as the page's script would.
 */
package com.lorbevia.mango.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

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
import org.robolectric.shadows.ShadowContentResolver;

/** Web pages the app opens, and the JS bridges their scripts call (Robolectric's WebView runs no script). */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.lorbevia.mango.MangoApplication.class)
public class WebJobsTest {
    /**
     * A fresh host for each test; the share test builds its payload URLs from this host's server
     * base URL.
     */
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
        // textView opens the privacy page; Robolectric records the started intent instead of
        // launching the activity.
        login.get().findViewById(R.id.textView).performClick();
        Intent page = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, page).setup();
        // The WebView is found as the container's first child, not by an id of its own.
        WebView view = (WebView) ((android.view.ViewGroup) web.get().findViewById(R.id.container_fl)).getChildAt(0);
        // The shadow keeps the last URL passed to loadUrl; only the path is checked, since the
        // host part depends on the server.
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("/privacy.html"));
        Object bridge = shadowOf(view).getJavascriptInterface("JsAndroid");
        Method close = bridge.getClass().getMethod("close");
        // WebView exposes only methods carrying @JavascriptInterface to scripts, so a close()
        // without it would not be reachable from the page.
        assertTrue(close.isAnnotationPresent(JavascriptInterface.class));
        close.invoke(bridge);
        // Idling the main looper runs anything close() queued there before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.get().isFinishing());
        // Closing both controllers destroys their activities, so nothing carries over into the
        // next test.
        web.close();
        login.close();
    }

    /** A page's share of a picture without text sends that picture to WhatsApp. */
    @Test
    public void pageSharesPictureWithoutTextToWhatsApp() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup();
        login.get().findViewById(R.id.textView).performClick();
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(login.get()).getNextStartedActivity()).setup();
        WebView view = (WebView) ((android.view.ViewGroup) web.get().findViewById(R.id.container_fl)).getChildAt(0);
        // The watermarked picture is already in the device's MediaStore (row 1) from an earlier share.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            // Ignores the selection and always answers with one row whose first requested column
            // holds 1, so any lookup finds row 1.
            @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(columns);
                rows.addRow(new Object[] {1});
                return rows;
            }
            // Inserts, updates and deletes do nothing here, so the share can only work from the
            // row the query reports.
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public String getType(Uri uri) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        Object bridge = shadowOf(view).getJavascriptInterface("JsAndroid");
        // The payload has a type, a cover URL on the test server and a link, but no text field;
        // that missing text is the case under test.
        bridge.getClass().getMethod("share", String.class).invoke(bridge, "{\"type\": \"live\", \"cover\": \"" + host.server.baseUrl()
                + "/files/cover.png\", \"link\": \"" + host.server.baseUrl() + "/modules/downloadPage/index.html?uid=10001\"}");
        assertTrue(MangoHost.idleUntil(() -> web.get().getSupportFragmentManager().findFragmentByTag("shareDialog") != null, 10_000));
        ((DialogFragment) web.get().getSupportFragmentManager().findFragmentByTag("shareDialog")).getDialog().findViewById(R.id.whatsapp).performClick();
        Intent[] sent = new Intent[1];
        // Each getNextStartedActivity call takes one recorded intent off the queue, so intents
        // other than ACTION_SEND are skipped until the send appears.
        assertTrue(MangoHost.idleUntil(() -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_SEND.equals(sent[0].getAction()), 15_000));
        // The stream must be the content Uri for external images row 1, which matches the id the
        // fake provider reports.
        assertEquals(Uri.parse("content://media/external/images/media/1"), sent[0].getParcelableExtra(Intent.EXTRA_STREAM));
        web.close();
        login.close();
    }
}
