/*
 * Fetches a JSON document over HTTP, parses it into DN with Gson and stores its two URL values
 * through DNRepo. The request runs asynchronously and its callbacks run on OkHttp's threads. A
 * transport error, a non-success status, a read error, bad JSON or a null parse result each end
 * the callback early, logged or silently, without calling DNRepo. getContent turns the response
 * body stream into text.
 */
package com.lorbevia.mango.loader;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorbevia.mango.data.model.DN;
import com.lorbevia.mango.data.repository.DNRepo;
import com.lorbevia.mango.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    private static final String TAG = "FileDownloader";

    /**
     * Timeouts in seconds, applied through TimeUnit.SECONDS when the client is built.
     */
    private static final int CONNECT_TIMEOUT = 60;
    private static final int READ_TIMEOUT = 120;
    private static final int WRITE_TIMEOUT = 600;

    public static void downloadDN() {
        Request request = new Request.Builder().url("https://storage.example/sp_png").build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build();

        // A new client is built per call and the call is enqueued through Firebase Performance's
        // OkHttp wrapper, so onFailure and onResponse run off the caller's thread.
        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.logError(TAG, String.format("download error: %s", e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    Logger.logError(TAG, String.format("download error: %d", response.code()));
                    // The error path reads no body, so the response is closed explicitly here.
                    response.close();
                    return;
                }
                // getContent consumes the body stream and closes it in its finally block.
                String dnJson = getContent(response.body().byteStream());
                if (dnJson == null) {
                    return;
                }
                Logger.logInfo(TAG, String.format("dns: %s", dnJson));

                DN dn;
                try {
                    // Gson returns null for an empty body, which the check below handles.
                    dn = new Gson().fromJson(dnJson, DN.class);
                } catch (JsonParseException e) {
                    Logger.logError(TAG, String.format("parse error: %s", e.getMessage()));
                    return;
                }
                if (dn == null) {
                    return;
                }

                DNRepo dnRepo = new DNRepo();
                // Both values come from the same parsed object: the main URL is saved first, then
                // the H5 URL.
                dnRepo.saveValidDN(dn.getUrl());
                dnRepo.saveValidH5DN(dn.getH5Url());
            }
        });
    }

    /**
     * Reads line by line and appends "\n" after each, so "a\r\nb" becomes "a\nb\n"; a null stream
     * yields "" and a read error yields null.
     */
    private static String getContent(InputStream is) {
        StringBuilder sb = new StringBuilder();
        if (is != null) {
            try {
                InputStreamReader inputStreamReader = new InputStreamReader(is);
                BufferedReader reader = new BufferedReader(inputStreamReader);
                String readLine;
                while ((readLine = reader.readLine()) != null) {
                    sb.append(readLine);
                    sb.append("\n");
                }
            } catch (Exception e) {
                Log.d(TAG, "read error", e);
                return null;
            } finally {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        return sb.toString();
    }
}
