/*
 * Looks up the broker URL on a background thread and reports it through FetchCallback: onFetched
 * with the first usable answer, or onFailed once every attempt has failed. fetch runs the retry
 * loop, and request makes one POST and parses the JSON reply. Both callbacks run on the fetcher
 * thread, not on the caller's.
 */
package com.lorbevia.im.mqtt.manager;

import com.lorbevia.im.api.ConnOpts;
import com.lorbevia.mango.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches the IM server settings (the broker URL) from the web server, on a thread of its own,
 * trying up to the configured number of times.
 */
public class IMSettingFetcher {
    private static final String TAG = IMSettingFetcher.class.getName();
    private static final long RETRY_DELAY_MS = 1000;

    private final FetchCallback callback;

    public IMSettingFetcher(FetchCallback callback) {
        this.callback = callback;
    }

    public void fetch(ConnOpts connOpts) {
        new Thread(() -> {
            // At least one attempt runs even when the retry setting is 0 or negative; with a
            // setting of 3, up to three requests are made, one second apart.
            for (int i = 0; i < Math.max(1, connOpts.getImSettingMaxFetchRetry()); i++) {
                try {
                    if (i > 0) {
                        // The pause comes only between attempts, never before the first.
                        Thread.sleep(RETRY_DELAY_MS);
                    }
                    IMServerResponse response = request(connOpts.getImSettingRequestUrl());
                    if (response != null) {
                        callback.onFetched(response);
                        return;
                    }
                } catch (Exception e) {
                    // Network, HTTP and JSON errors, and an interrupted sleep, are logged and
                    // count as one failed attempt; the loop then goes on.
                    Logger.logWarn(TAG, "Fail to fetch IM settings: " + e);
                }
            }
            callback.onFailed();
        }, "im-setting-fetcher").start();
    }

    /**
     * POSTs to the settings URL; the answer is {code, message, data: {url}}. Returns null unless
     * the code is S_OK and a URL is given.
     */
    private static IMServerResponse request(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // A fixed length of 0 sends an empty body, and closing the output stream at once
            // finishes the request before the reply is read.
            conn.setFixedLengthStreamingMode(0);
            conn.getOutputStream().close();
            // For an HTTP error status getInputStream throws, which fetch counts as a failed
            // attempt.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // Collects the whole reply in memory; read returns -1 at the end of the stream,
                // which ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                JSONObject json = new JSONObject(out.toString("UTF-8"));
                JSONObject data = json.optJSONObject("data");
                // A missing data object gives an empty URL, and optString gives an empty string
                // for a missing url key, so both lead to the null return below.
                String serverUrl = data == null ? "" : data.optString("url");
                if (!"S_OK".equals(json.optString("code")) || serverUrl.isEmpty()) {
                    return null;
                }
                return new IMServerResponse(serverUrl);
            }
        } finally {
            // Releases the connection whether the reply was parsed or an exception was thrown.
            conn.disconnect();
        }
    }

    public interface FetchCallback {
        void onFetched(IMServerResponse setting);

        void onFailed();
    }

    public static class IMServerResponse {
        private final String url;

        IMServerResponse(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
