/*
 * Copies a mangoUrl value nested in a response's data object up to the top level of the JSON, so
 * callers can read it without parsing data. The interceptor buffers each response body and
 * rewrites only bodies that ScPayload.isValidResponse accepts. On a parse failure it logs the
 * error, reports it to Crashlytics and keeps the body as it was.
 */
package com.lorbevia.mango.interceptor;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorbevia.mango.sc.ScPayload;
import com.lorbevia.mango.util.Logger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class MangoUrlInterceptor implements Interceptor {
    private static final String TAG = MangoUrlInterceptor.class.getName();

    /**
     * Returns the input unchanged unless data is present and non-empty, starts with a brace, and
     * holds a non-null mangoUrl. For example, {"data":{"mangoUrl":"x"}} gains a top-level
     * "mangoUrl":"x". The method is synchronized on the class, so concurrent calls run one at a
     * time.
     */
    public synchronized static String replaceMangoUrl(String body) {
        try {
            JSONObject responseJsonObj = new JSONObject(body);

            //理论上data数据不能为空
            if (!responseJsonObj.isNull("data")) {
                String data = responseJsonObj.optString("data");
                if (TextUtils.isEmpty(data)) {
                    return body;
                }

                // 如果data不是json字符串 则直接返回
                if (!data.startsWith("{")) {
                    return body;
                }

                JSONObject dataJsonObj = new JSONObject(data);
                //理论上mangoUrl不能为空

                if (!dataJsonObj.isNull("mangoUrl")) {
                    responseJsonObj.put("mangoUrl", dataJsonObj.optString("mangoUrl"));
                    // The data field stays in place; only the new top-level key is added before
                    // the object is serialised again.
                    return responseJsonObj.toString();
                } else {
                    return body;
                }
            }
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger.logError(TAG, e.getMessage());
        }
        return body;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body != null && HttpHeaders.hasBody(response)) {
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer();
            String responseBody = buffer.clone().readString(StandardCharsets.UTF_8);
            if (ScPayload.isValidResponse(responseBody)) {
                String json = replaceMangoUrl(responseBody);
                ResponseBody newResponseBody = ResponseBody.create(body.contentType(), json);
                response = response.newBuilder().body(newResponseBody).build();
            }
        }
        return response;
    }
}
