/*
 * The test runs one client request against a loopback HTTP gateway on a port the OS picks. It
 * saves that gateway's address and clears the cached base URL and client, so `createService`
 * builds against it. The handler records the last request's path, `signature` header and body, and
 * answers with whatever JSON is in `reply`. Each test sets `reply`, issues the call, and pumps the
 * main looper until a result or a started activity appears. One test checks the encrypted, signed
 * request and the decrypted response. The other checks that an `F_AUTH` reply opens login.
 */
package com.lorbevia.mango.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.data.http.param.BaseParam;
import com.lorbevia.mango.data.http.service.MiscService;
import com.lorbevia.mango.data.model.IpToCountry;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.repository.BaseUrlRepo;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.sc.ScPayload;
import com.lorbevia.mango.sc.ScUtil;
import com.lorbevia.mango.ui.login.activity.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A request through RetrofitLiveDataClient and its interceptors against a local gateway that the
 * bu preferences point at.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitLiveDataClientTest {

    private HttpServer server;
    /**
     * Each put overwrites the previous one, so after a call this holds only the latest request's
     * path, signature and body.
     */
    private final Map<String, String> seen = new HashMap<>();
    /**
     * This is read inside the handler at request time, so each test must set it before issuing the
     * call.
     */
    private final AtomicReference<String> reply = new AtomicReference<>();

    @Before
    public void startGateway() throws Exception {
        // Port 0 lets the OS choose a free port, read back through `getAddress()`. A backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.put("path", exchange.getRequestURI().getPath());
            seen.put("signature", exchange.getRequestHeaders().getFirst("signature"));
            seen.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] out = reply.get().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is fixed to the byte count of the UTF-8 reply, so the body must be
            // written in full before the stream closes.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // The gateway is saved first, and only then are the manager and the client released and
        // reset. Anything they built for an earlier test's port is dropped before `createService`
        // runs.
        new BaseUrlRepo().saveGw("http://127.0.0.1:" + server.getAddress().getPort());
        BaseUrlManager.release();
        RetrofitLiveDataClient.reset();
    }

    @After
    public void stopGateway() {
        server.stop(0);
    }

    private LiveData<ApiResult<IpToCountry>> ipToCountry() {
        LiveData<ApiResult<IpToCountry>> data = RetrofitLiveDataClient.createService(MiscService.class)
                .ipToCountry(new BaseParam<>());
        // An empty observer keeps the `LiveData` active. The test reads the outcome through
        // `getValue`, not through this observer.
        data.observeForever(result -> { });
        return data;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // This makes at most 500 rounds of 10 ms, about 5 s. It returns quietly on timeout, and
        // the caller's assertions then report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Runs the main-looper tasks that the client's background threads posted, such as the
            // value delivered to the `LiveData`.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void requestIsWrappedAndSignedAndResponseDecrypted() throws Exception {
        MangoApplication app = MangoApplication.getInstance();
        // The `data` field carries the country JSON encrypted with `ScUtil.ae`. The client has to
        // decrypt it before `getCountry` can return ID.
        reply.set("{\"code\":\"S_OK\",\"message\":\"ok\",\"data\":\"" + ScUtil.ae(app, "{\"country\":\"ID\"}") + "\"}");

        LiveData<ApiResult<IpToCountry>> data = ipToCountry();
        await(() -> data.getValue() != null);
        ApiResult<IpToCountry> result = data.getValue();

        assertEquals("/country", seen.get("path"));
        JsonObject wrapped = JsonParser.parseString(seen.get("body")).getAsJsonObject();
        // The whole parameter object travels encrypted inside a single `data` member. No other
        // field is sent in the clear.
        assertEquals(1, wrapped.size());
        String plain = ScUtil.ad(app, wrapped.get("data").getAsString());
        JsonObject param = JsonParser.parseString(plain).getAsJsonObject();
        assertEquals("Android", param.get("platform").getAsString());
        // `platform` and `timestamp` come from `BaseParam`, even though the test passed an empty
        // one.
        assertTrue(param.has("timestamp"));
        // The expected signature is recomputed as HMAC-SHA256 over `buildQueryString` of the
        // decrypted parameters. The output is lowercase hex, two digits per byte, so 32 bytes give
        // 64 characters.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("mango-live-sc-replacement-key".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(ScPayload.buildQueryString(plain).getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), seen.get("signature"));

        assertNotNull(result);
        assertTrue(result.isSuccess());
        assertEquals("ID", result.getData().getCountry());
    }

    @Test
    public void authFailureSendsTheAppToLogin() throws Exception {
        // A resumed activity is needed so that the login screen the client starts can be seen
        // through `shadowOf(top)`.
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        reply.set("{\"code\":\"F_AUTH\",\"message\":\"token expired\"}");

        LiveData<ApiResult<IpToCountry>> data = ipToCountry();
        // The wait is for a started activity, not for a value, because this reply posts no result.
        await(() -> shadowOf(top).peekNextStartedActivity() != null);

        Intent next = shadowOf(top).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // No result reaches observers when the auth failure redirects to login.
        assertNull(data.getValue());
    }
}
