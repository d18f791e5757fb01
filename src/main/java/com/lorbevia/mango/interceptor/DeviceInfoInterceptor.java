/*
 * Stamps every request with two headers whose values are read from the application on each call:
 * x-mgl-did carries the device id, and x-mgl-bld carries the app version code prefixed with the
 * letter a.
 */
package com.lorbevia.mango.interceptor;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.util.AppInfoUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DeviceInfoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String deviceBuild = String.valueOf(AppInfoUtils.getVersionCode(MangoApplication.getInstance()));
        String androidId = AppInfoUtils.getDeviceId(MangoApplication.getInstance());

        Request.Builder builder = request.newBuilder();
        builder.addHeader("x-mgl-did", androidId);
        // For example, version code 57 is sent as a57.
        builder.addHeader("x-mgl-bld", "a"+deviceBuild);

        request = builder.build();
        return chain.proceed(request);
    }
}
