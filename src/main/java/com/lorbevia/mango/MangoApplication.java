/*
 * Sets up the process-wide application object: onCreate brings up resources, language, the HTTP
 * cache, deep-link handling, analytics, image and animation libraries, and starts an advertising
 * ID fetch. One lifecycle callback object watches every activity. It keeps ActivityManager's list
 * current, applies the stored locale and drives the floating room windows. It also detects
 * foreground and background transitions by counting started activities. The static instance and
 * advertisingId are shared with other classes; instance is valid only after onCreate, and
 * advertisingId is filled asynchronously. Memory callbacks forward to ImageLoader so image memory
 * is released.
 */
package com.lorbevia.mango;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ServiceConnection;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.opensource.svgaplayer.SVGAParser;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.lorbevia.mango.stat.AnalyticsManager;
import com.lorbevia.mango.data.model.Language;
import com.lorbevia.mango.data.model.manager.ActivityManager;
import com.lorbevia.mango.data.repository.InviteRepo;
import com.lorbevia.mango.data.repository.LanguageRepo;
import com.lorbevia.mango.event.RouterEvent;
import com.lorbevia.mango.util.ComponentActivityHelper;
import com.lorbevia.mango.util.ChannelUtils;
import com.lorbevia.mango.util.StartupInitializer;
import com.lorbevia.mango.util.HttpUtils;
import com.lorbevia.mango.util.ImChecker;
import com.lorbevia.mango.util.LocaleUtils;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.util.ThreadManager;
import com.lorbevia.mango.util.NetworkUtils;
import com.lorbevia.mango.loader.ResourceLoader;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.SplashActivity;
import com.lorbevia.mango.ui.audio.activity.AudioPlayActivity;
import com.lorbevia.mango.ui.audio.activity.AudioPushActivity;
import com.lorbevia.mango.ui.live.activity.LivePlayActivity;
import com.lorbevia.mango.ui.live.activity.LivePushActivity;
import com.lorbevia.mango.ui.login.activity.LoginActivity;
import com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager;
import com.lorbevia.mango.ui.widget.floatingview.LiveFloatingView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class MangoApplication extends Application {

    /**
     * Null until onCreate runs. AnalyticsManager reads it during init, so anything calling
     * getInstance earlier gets null.
     */
    private static MangoApplication instance;

    /**
     * Shared result of requestAdvertisingId: null before any request, empty after no network or a
     * failed fetch, otherwise the fetched ID. It is written from a background thread, and a null
     * or empty value makes the next request fetch again.
     */
    public static String advertisingId;
    public static String appName = "mango";

    /**
     * Created in onCreate before the lifecycle callbacks are registered; applyLocale dereferences
     * it with no null check.
     */
    private LanguageRepo languageRepo;

    /**
     * Applies the saved language to a newly created activity. Nothing changes unless both language
     * and country are non-empty, and setLocale runs only when the activity's locale differs, so a
     * stored language "en" with an empty country leaves the activity on its current locale.
     */
    private void applyLocale(Activity activity) {
        Language selectedLanguage = languageRepo.getSelectedLanguage();
        String language = selectedLanguage.getLanguage();
        String country = selectedLanguage.getCountry();
        if (TextUtils.isEmpty(language) || TextUtils.isEmpty(country)) {
            return;
        }
        if (!LocaleUtils.isSameLocale(activity, language, country)) {
            LocaleUtils.setLocale(activity, new Locale(language, country));
        }
    }

    /**
     * One object serves all activities, so its two counters describe the whole app rather than one
     * screen.
     */
    private final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Starts true because the app counts as in front at launch; this keeps the first
        // onActivityStarted from running the return-to-foreground work.
        private boolean isForeground = true;
        // Activities between onActivityStarted and onActivityStopped. Example: A starts (1), A
        // opens B, B starts (2), A stops (1); the count never reaches 0 during the switch, so only
        // leaving every screen counts as going to the background.
        private int activityCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Logger.logInfo("MangoApplication", String.format("onActivityCreated: %s", activity.getClass().getName()));
            ActivityManager.getInstance().add(activity);
            applyLocale(activity);
            // Opening a room screen ends the floating window; see LiveFloatingView.onActivityDestroyed.
            LiveFloatingView.INSTANCE.onActivityDestroyed(activity);
            // Registered at creation, and only on non-Google-Play channels for ComponentActivity
            // subclasses; other activities get no install launcher.
            if (!ChannelUtils.isGooglePlay() && activity instanceof ComponentActivity) {
                ComponentActivityHelper.INSTANCE.registerInstallLauncher((ComponentActivity) activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Logger.logInfo("MangoApplication", String.format("onActivityStarted: %s", activity.getClass().getName()));
            activityCount += 1;
            // Runs only on a 0-to-1 transition after a trip to the background, so IM reconnect
            // checks and the VPN and IP check happen once per return, not on every screen start.
            if (activityCount == 1 && !isForeground) {
                isForeground = true;
                Logger.logInfo("MangoApplication", "come back to app");
                ImChecker.INSTANCE.startReconnectCheck();
                HttpUtils.checkVpnAndIp(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Logger.logInfo("MangoApplication", String.format("onActivityResumed: %s", activity.getClass().getName()));
            // The party window is limited by isFloatingViewAllowed, while LiveFloatingView below
            // is notified for every resumed activity regardless of that filter.
            if (isFloatingViewAllowed(activity)) {
                FloatingPartyManager.getInstance().onActivityResumed(activity);
            }
            LiveFloatingView.INSTANCE.onActivityResumed(activity);
            // Called on each resume, so the helper's most recent binding is the last resumed
            // ComponentActivity.
            if (activity instanceof ComponentActivity) {
                ComponentActivityHelper.INSTANCE.bindActivity((ComponentActivity) activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Logger.logInfo("MangoApplication", String.format("onActivityPaused: %s", activity.getClass().getName()));
            // Same filter as on resume, so pause and resume calls to FloatingPartyManager stay
            // paired for each activity.
            if (isFloatingViewAllowed(activity)) {
                FloatingPartyManager.getInstance().onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Logger.logInfo("MangoApplication", String.format("onActivityStopped: %s", activity.getClass().getName()));
            activityCount -= 1;
            // When the last started activity stops, pending IM reconnects and HTTP checks are
            // cancelled, and isForeground becomes false so the next start runs the foreground work
            // again.
            if (activityCount == 0) {
                isForeground = false;
                Logger.logInfo("MangoApplication", "go back to background");
                ImChecker.INSTANCE.cancelReconnect();
                HttpUtils.cancelChecks();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Logger.logInfo("MangoApplication", String.format("onActivitySaveInstanceState: %s", activity.getClass().getName()));
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Logger.logInfo("MangoApplication", String.format("onActivityDestroyed: %s", activity.getClass().getName()));
            // Pairs with the add in onActivityCreated so ActivityManager does not keep destroyed
            // activities.
            ActivityManager.getInstance().remove(activity);
        }
    };

    /**
     * False for splash, login and the four live and audio room screens, and for any activity that
     * is not a FragmentActivity; a plain Activity subclass gets false even though it is not
     * listed.
     */
    private boolean isFloatingViewAllowed(Activity activity) {
        if (activity instanceof SplashActivity ||
                activity instanceof LoginActivity ||
                activity instanceof LivePlayActivity ||
                activity instanceof LivePushActivity ||
                activity instanceof AudioPlayActivity ||
                activity instanceof AudioPushActivity) {
            return false;
        }
        return activity instanceof FragmentActivity;
    }

    public static MangoApplication getInstance() {
        return instance;
    }

    /**
     * Registered in onCreate before AnalyticsManager.init starts AppsFlyer, so a deep link
     * delivered on start already has a listener.
     */
    private void subscribeDeepLink() {
        // Status is only logged; even on NOT_FOUND or an error the handler goes on and acts only
        // if a DeepLink object with a non-empty value is present.
        AppsFlyerLib.getInstance().subscribeForDeepLink(new DeepLinkListener() {
            @Override
            public void onDeepLinking(@NonNull DeepLinkResult deepLinkResult) {
                DeepLinkResult.Status dlStatus = deepLinkResult.getStatus();
                if (dlStatus == DeepLinkResult.Status.FOUND) {
                    Logger.logInfo("AppsFlyerLib", "Deep link found");
                } else if (dlStatus == DeepLinkResult.Status.NOT_FOUND) {
                    Logger.logInfo("AppsFlyerLib", "Deep link not found");
                } else {
                    Logger.logInfo("AppsFlyerLib", "There was an error getting Deep Link data: " + deepLinkResult.getError().toString());
                }
                DeepLink deepLinkObj = deepLinkResult.getDeepLink();
                if (deepLinkObj == null) {
                    return;
                }
                String subKey = deepLinkObj.getStringValue("deep_link_sub1");
                String url = deepLinkObj.getDeepLinkValue();
                if (!TextUtils.isEmpty(url)) {
                    Logger.logInfo("AppsFlyerLib", "Deep link found and link=" + url);
                    // A deep_link_sub1 of exactly "invite" marks the value as an invite code to
                    // store; any other or missing sub key treats the value as a route.
                    if (subKey != null && subKey.equals("invite")) {
                        InviteRepo.getInstance().saveInviteCode(url);
                    } else {
                        // Posted sticky so an EventBus subscriber that registers after the link
                        // arrives still receives the latest RouterEvent.
                        EventBus.getDefault().postSticky(new RouterEvent("router", url));
                    }
                }
            }
        });
    }

    private void initReserved() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context before the Application uses it, so application-level resources
        // come from the context LocaleUtils.wrap returns instead of the raw one.
        super.attachBaseContext(LocaleUtils.wrap(base));
    }

    /**
     * Builds the Twitter SDK config with info-level logging and debug off, then initializes the
     * SDK for the process.
     */
    private void initTwitter() {
        TwitterConfig config = new TwitterConfig.Builder(this)
                .logger(new DefaultLogger(Log.INFO))
                .twitterAuthConfig(new TwitterAuthConfig(
                        "YOUR_TWITTER_CONSUMER_KEY",
                        "YOUR_TWITTER_CONSUMER_SECRET"))
                .debug(false)
                .build();
        Twitter.initialize(config);
    }

    public interface AdIdCallback {
        void onAdvertisingIdResult(String advertisingId);
    }

    /**
     * Reports the ID through callback, which may be null. No network sets the field to empty and
     * reports empty at once. A cached non-empty ID is reported at once on the calling thread.
     * Otherwise fetchAdvertisingId runs on a ThreadManager thread and the callback fires there.
     */
    public void requestAdvertisingId(AdIdCallback callback) {
        boolean hasNetwork = NetworkUtils.isNetworkAvailable(this);
        if (hasNetwork) {
            if (TextUtils.isEmpty(advertisingId)) {
                ThreadManager.getInstance().executeAsync(() -> fetchAdvertisingId(callback));
            } else {
                if (callback != null) {
                    callback.onAdvertisingIdResult(advertisingId);
                }
            }
        } else {
            advertisingId = "";
            if (callback != null) {
                callback.onAdvertisingIdResult("");
            }
        }
    }

    /**
     * getAdvertisingIdInfo blocks and must not run on the main thread, so this runs on a worker
     * whose priority is lowered to background. Any exception, not only a network error, turns into
     * an empty ID that reaches the callback instead of an exception.
     */
    private void fetchAdvertisingId(AdIdCallback callback) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this);
            advertisingId = adInfo.getId();
            if (callback != null) {
                callback.onAdvertisingIdResult(advertisingId);
            }
        } catch (Exception e) {
            advertisingId = "";
            if (callback != null) {
                callback.onAdvertisingIdResult("");
            }
        }
    }

    /**
     * Installs a platform HttpResponseCache of 10 * 1024 * 1024 = 10,485,760 bytes in an "http"
     * folder under the app cache directory, used by HttpURLConnection afterwards. On IOException
     * the stack trace is printed and startup continues without a cache.
     */
    private void installHttpCache() {
        try {
            long httpCacheSize = 10 * 1024 * 1024;
            File httpCacheDir = new File(getCacheDir(), "http");
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters. instance is set first because AnalyticsManager reads it, and languageRepo
     * must exist before the callbacks that use it in applyLocale. The deep link subscription
     * precedes init, which starts AppsFlyer.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ResourceLoader.init();
        languageRepo = new LanguageRepo(this);
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        initReserved();
        installHttpCache();
        subscribeDeepLink();
        AnalyticsManager.getInstance().init();
        Fresco.initialize(this);
        initTwitter();
        StartupInitializer.install();
        //Obtain google ads id in advance
        requestAdvertisingId(null);
        SVGAParser.shareParser().init(this);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        try {
            super.unbindService(conn);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Frees ImageLoader's memory when the system reports low memory.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.clearMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN means the app's UI is no longer visible, so image memory is
        // cleared fully; every other level is passed on to ImageLoader.trimMemory.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            ImageLoader.clearMemory(this);
        } else {
            ImageLoader.trimMemory(this, level);
        }
    }
}
