/*
 * Rewrites request and response bodies around the network call. A request body that passes the
 * text check is read whole, replaced by ScPayload.wrapData of the ScUtil.ae result, and sent with
 * two extra headers: signature, computed by ScUtil.s over ScPayload.buildQueryString of the
 * original text, and sign-agent, made of channel and version name. When the request had a body,
 * the response is buffered, and if ScPayload.isValidResponse accepts it, its body becomes
 * ScPayload.unwrapData of the text. Requests without a body pass straight through in both
 * directions.
 */
package com.lorbevia.mango.interceptor;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.sc.ScPayload;
import com.lorbevia.mango.sc.ScUtil;
import com.lorbevia.mango.util.ChannelUtils;
import com.lorbevia.mango.util.AppInfoUtils;
import com.lorbevia.mango.util.Logger;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

public class EncryptionInterceptor implements Interceptor {

    private final String TAG = EncryptionInterceptor.class.getName();

    private final Charset CHARSET = StandardCharsets.UTF_8;

    /**
     * Heuristic text check: copies at most the first 64 bytes and decodes up to 16 code points,
     * rejecting any control character that is not whitespace. An empty buffer counts as printable,
     * and copyTo leaves the caller's buffer unread.
     */
    private boolean isPrintable(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        Buffer requestBuffer = new Buffer();
        Request originalRequest = chain.request();
        RequestBody requestBody = originalRequest.body();

        Logger.logInfo(TAG, String.format("url: %s", originalRequest.url()));

        if (requestBody != null) {
            // Writing the body into a local buffer lets it be inspected without sending it; a body
            // that fails the text check skips the rewrite, and the original request goes out
            // unchanged.
            requestBody.writeTo(requestBuffer);
            if (isPrintable(requestBuffer)) {
                // readString consumes the buffer, so the text is read once here and reused both
                // for the new payload and as input to the signature.
                String originalParams = requestBuffer.readString(CHARSET);
                String sortedParams = ScPayload.buildQueryString(originalParams);
                String encryptedParams = ScUtil.ae(MangoApplication.getInstance(), originalParams);
                String signValue = ScUtil.s(MangoApplication.getInstance(), sortedParams);

                String channel = ChannelUtils.getChannel();
                String version = AppInfoUtils.getVersionName(MangoApplication.getInstance());
                String signAgent = channel + "/" + version;

                Logger.logInfo(TAG, String.format("original params of request: %s", originalParams));
                Logger.logInfo(TAG, String.format("sorted params of request: %s", sortedParams));
                Logger.logInfo(TAG, String.format("encrypted params of request: %s", encryptedParams));
                Logger.logInfo(TAG, String.format("sign of request: %s", signValue));

                encryptedParams = ScPayload.wrapData(encryptedParams);
                RequestBody encryptedRequestBody = RequestBody.create(requestBody.contentType(), encryptedParams);

                Request encryptedRequest = originalRequest.newBuilder()
                    .addHeader("signature", signValue)
                    .addHeader("sign-agent", signAgent)
                    .post(encryptedRequestBody)
                    .build();
                response = chain.proceed(encryptedRequest);
            } else {
                response = chain.proceed(originalRequest);
            }

            ResponseBody responseBody = response.body();
            if (responseBody != null && HttpHeaders.hasBody(response)) {
                BufferedSource source = responseBody.source();
                // Requesting Long.MAX_VALUE bytes pulls the whole body into the source buffer, and
                // reading from a clone leaves those bytes in place. A response the check rejects
                // can therefore still be returned and read in full by the caller.
                source.request(Long.MAX_VALUE);
                Buffer responseBuffer = source.getBuffer();
                String encryptedData = responseBuffer.clone().readString(CHARSET);
                if (ScPayload.isValidResponse(encryptedData)) {
                    String originalData = ScPayload.unwrapData(encryptedData);
                    ResponseBody originalResponseBody = ResponseBody.create(responseBody.contentType(), originalData);

                    Logger.logInfo(TAG, String.format("encrypted data of response: %s", encryptedData));
                    Logger.logInfo(TAG, String.format("original data of response: %s", originalData));

                    // The replacement body keeps the original content type; responses that fail
                    // the check fall through and are returned as received.
                    return response.newBuilder().body(originalResponseBody).build();
                }
            }
        } else {
            response = chain.proceed(originalRequest);
        }
        return response;
    }
}
