package com.lorbevia.mango.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.Context;
import android.os.Looper;

import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.http.RetrofitClient;
import com.lorbevia.mango.http.RetrofitLiveDataClient;
import com.lorbevia.mango.data.db.DatabaseFactory;
import com.lorbevia.mango.data.db.DatabaseHolder;
import com.lorbevia.mango.server.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * The host's part, shared by the start and the tests (inside Robolectric): the MQTT broker and the
 * API replacement server on loopback, the app's own `bu` setting pointed at them, Paho's service
 * bound, and a way to run the main looper until something has happened.
 */
public final class MangoHost {
    public final LoopbackBroker broker;
    public final ApiServer server;
    /**
     * The server's port of the first start in this JVM, used again by each later start: the app keeps the address it first got
     * (Retrofit clients). The broker takes a new port each start (the app asks the server for it as its IM client starts): an
     * earlier test's IM client, whose disconnect Paho may still be finishing (it waits up to 30 s for what is in flight), then
     * answers under another client handle, which this test's client (on the same process-wide LocalBroadcastManager) ignores.
     */
    private static int serverPort;

    private MangoHost(LoopbackBroker broker, ApiServer server) {
        this.broker = broker;
        this.server = server;
    }

    /** Starts the broker and the server (seed: stubs/server/seed.json, or the given file) and points the app at them. */
    public static MangoHost start(File seed) throws Exception {
        LoopbackBroker broker = LoopbackBroker.start();
        ApiServer server = ApiServer.start(serverPort, broker.url(), seed);
        serverPort = Integer.parseInt(server.baseUrl().substring(server.baseUrl().lastIndexOf(':') + 1));
        MangoHost host = new MangoHost(broker, server);
        endImClient(); // nor an IM client that an earlier test left reconnecting
        UserManager.getInstance().reset(); // a new process holds no user nor clients (pointApp) of an earlier one
        com.lorbevia.mango.ui.widget.floatingview.FloatingPartyManager.getInstance().clearAll(); // nor a floating room
        com.lorbevia.mango.vm.StickyViewModel.stickyLiveEvent = new com.lorbevia.mango.event.SingleLiveEvent<>(); // nor an earlier room's observer of the sticky-note event
        com.lorbevia.mango.data.model.manager.RoomStateManager.getInstance().setInGuestLive(false); // nor an earlier call or guest seat in progress
        com.lorbevia.mango.data.model.manager.BillingPurchaseManager.getInstance().release(); // nor a billing client bound to an earlier test's store
        forget(DatabaseHolder.class, "database");
        forget(DatabaseFactory.class, "sDatabase");
        host.pointApp(RuntimeEnvironment.getApplication());
        startProviders(RuntimeEnvironment.getApplication());
        return host;
    }

    /** Android creates the manifest's content providers (the Facebook SDK's init among them) as the app starts; Robolectric leaves that to its host. */
    @SuppressWarnings("unchecked")
    private static void startProviders(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo p : info.providers == null ? new ProviderInfo[0] : info.providers) {
            ContentProviderClient running = app.getContentResolver().acquireContentProviderClient(p.authority);
            if (running != null) {
                running.close();
            } else {
                Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(p.name), p.authority);
            }
        }
    }

    /** Ends the IM connection; an IM settings fetch still under way would set up a client after that, so it ends first. */
    private static void endImClient() {
        for (Thread fetcher : Thread.getAllStackTraces().keySet()) {
            if ("im-setting-fetcher".equals(fetcher.getName())) {
                try {
                    fetcher.join(10_000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        com.lorbevia.mango.chat.ImClient.stop();
    }

    /** Drops a static the app opened in an earlier test (e.g. a Room database on that test's files). */
    private static void forget(Class<?> holder, String field) throws Exception {
        java.lang.reflect.Field f = holder.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    public static MangoHost start() throws Exception {
        return start(null);
    }

    /** Points the app's own setting (SharedPreferences "bu", keys gw and h5) at the server. */
    public void pointApp(Application app) {
        app.getSharedPreferences("bu", Context.MODE_PRIVATE).edit()
                .putString("gw", server.baseUrl()).putString("h5", server.baseUrl()).commit();
        // The app builds its clients from this setting once; a new server address needs them rebuilt, as the app's own logout does.
        com.lorbevia.mango.data.model.manager.BaseUrlManager.release();
        RetrofitClient.reset();
        RetrofitLiveDataClient.reset();
        LoopbackBroker.bindPahoService(app);
    }

    public void stop() {
        com.lorbevia.mango.data.model.manager.ActivityManager.getInstance().finishAll();
        // The process ends, and its IM connection and event bus with it: Robolectric runs no onDestroy for finish(), so
        // the IM service would keep its client and refuse a new init, and the bus would keep every activity and fragment
        // that registered, each answering the next test's events (e.g. subscribing again on each connect).
        endImClient();
        try {
            forget(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        UserManager.getInstance().reset();
        server.stop();
        broker.stop();
    }

    /** Starts the app at its launcher and signs a seeded user in with a password, as the login screen does. */
    public static androidx.fragment.app.FragmentActivity signIn(String countryCode, String phone, String password) {
        androidx.fragment.app.FragmentActivity start = Robolectric.buildActivity(com.lorbevia.mango.ui.SplashActivity.class).setup().get();
        new androidx.lifecycle.ViewModelProvider(start).get(com.lorbevia.mango.vm.LoginViewModel.class).loginWithPassword(start, countryCode, phone, password);
        if (!idleUntil(() -> UserManager.getInstance().getUser() != null, 10_000)) {
            throw new AssertionError("no user signed in for " + phone);
        }
        return start;
    }

    /** Runs the main looper until the condition holds; false when it doesn't within the time. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            LoopbackBroker.fireDueAlarms(RuntimeEnvironment.getApplication());
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
