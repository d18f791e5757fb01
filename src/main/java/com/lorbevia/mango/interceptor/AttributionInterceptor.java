/*
 * Adds an x-mgo-attribution header to every outgoing request. Its value is the status string
 * AppsflyerRepo reports when the request passes through, and nothing else in the request changes.
 */
package com.lorbevia.mango.interceptor;

import com.lorbevia.mango.data.repository.AppsflyerRepo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AttributionInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String status = AppsflyerRepo.get().getAfStatus();

        Request.Builder builder = request.newBuilder();
        builder.addHeader("x-mgo-attribution", status);

        request = builder.build();
        return chain.proceed(request);
    }
}
