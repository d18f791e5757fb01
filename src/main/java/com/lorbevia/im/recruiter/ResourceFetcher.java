/*
 * Makes one GET request on a new thread, parses the reply with Gson into Envelope, and reports to
 * FetchCallback on that thread: onFetched with the data part when the code is S_OK and data is
 * present, onFailed in every other case. ApiResp and DynamicResource are the read-only shapes Gson
 * fills from the data object.
 */
package com.lorbevia.im.recruiter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the dynamic literal resources of one locale from the web server, on a thread of its
 * own. The answer is {code, message, data: {language, region, resources: [{resId, content}]}}.
 */
final class ResourceFetcher {
    private static final String TAG = ResourceFetcher.class.getName();

    private final FetchCallback callback;

    ResourceFetcher(FetchCallback callback) {
        this.callback = callback;
    }

    void fetch(String url) {
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // For an HTTP error status getInputStream throws; that and any parse error reach
                // the catch below and end in onFailed.
                try (Reader in = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
                    // Gson returns null for an empty body, which the check below treats as a
                    // failure.
                    Envelope envelope = new Gson().fromJson(in, Envelope.class);
                    if (envelope != null && "S_OK".equals(envelope.code) && envelope.data != null) {
                        callback.onFetched(envelope.data);
                        // The return skips onFailed, while the finally still disconnects the
                        // connection.
                        return;
                    }
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                Log.w(TAG, "Fail to fetch dynamic resources: " + e);
            }
            callback.onFailed();
        }, "resource-fetcher").start();
    }

    interface FetchCallback {
        void onFetched(ApiResp response);

        void onFailed();
    }

    /**
     * Only code and data are read; other fields of the reply are ignored.
     */
    private static final class Envelope {
        String code;
        ApiResp data;
    }

    static final class ApiResp {
        @SerializedName("language")
        private String language;
        @SerializedName("region")
        private String region;
        @SerializedName("resources")
        private List<DynamicResource> resources;

        String getLanguage() {
            return language;
        }

        String getRegion() {
            return region;
        }

        List<DynamicResource> getResources() {
            // A reply without a resources array yields a fresh empty list, so callers can loop
            // without a null check; adding to that list does not change the response.
            return resources == null ? new ArrayList<>() : resources;
        }
    }

    static final class DynamicResource {
        @SerializedName("resId")
        private String resId;
        @SerializedName("content")
        private String content;

        String getResId() {
            return resId;
        }

        String getContent() {
            return content;
        }
    }
}
