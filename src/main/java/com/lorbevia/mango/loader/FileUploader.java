/*
 * Uploads a file with an HTTP PUT to the upload URL held in a FileUploadToken and, on a successful
 * status, reports the token's download URL. The outcome goes to an optional listener from OkHttp's
 * callback thread.
 */
package com.lorbevia.mango.loader;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.lorbevia.mango.data.model.FileUploadToken;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileUploader {
    private static final int CONNECT_TIMEOUT = 60;
    private static final int READ_TIMEOUT = 120;
    private static final int WRITE_TIMEOUT = 600;

    public interface OnFileUploadListener {
        void onSucceed(String url);
        void onFailed(String msg);
    }

    public static void upload(final FileUploadToken token, File file, final OnFileUploadListener listener) {
        // The token's content type becomes the body's media type, and the file supplies the body.
        RequestBody body = RequestBody.create(MediaType.parse(token.getContentType()), file);
        final Request request = new Request.Builder().url(token.getUploadUrl()).put(body).build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build();

        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (listener != null) {
                    listener.onFailed(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing first is fine: the status code and message come from the response line,
                // not the body.
                response.close();
                if (listener != null) {
                    if (response.isSuccessful()) {
                        // The reported URL is the token's download URL; nothing is read from the
                        // response body.
                        listener.onSucceed(token.getDownloadUrl());
                    } else {
                        // Example message: "403 Forbidden".
                        listener.onFailed(response.code() + " " + response.message());
                    }
                }
            }
        });
    }
}
