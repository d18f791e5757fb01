/*
 * Supplies the API gateway and web base URLs. With debug flags on it returns fixed hosts;
 * otherwise it loads each URL from BaseUrlRepo and caches it in a static field until release
 * clears it.
 */
package com.lorbevia.mango.data.model.manager;

import android.text.TextUtils;

import com.lorbevia.mango.data.repository.BaseUrlRepo;
import com.lorbevia.mango.util.DebugFlags;

public class BaseUrlManager {

    private static String sGatewayUrl;
    private static String sH5Url;

    public BaseUrlManager() {}

    public static String getBaseUrl() {
        if (DebugFlags.isEnabled()) {
            return "https://api.app.example";
        } else {
            // A null or empty cache triggers a reload, so a repo that returns an empty string is
            // asked again on every call.
            if (TextUtils.isEmpty(sGatewayUrl)) {
                sGatewayUrl = new BaseUrlRepo().loadGw();
            }

            return sGatewayUrl;
        }
    }

    public static String getH5BaseUrl() {
        if (DebugFlags.isEnabled()) {
            return "https://web.app.example";
        } else {
            if (TextUtils.isEmpty(sH5Url)) {
                sH5Url = new BaseUrlRepo().loadH5();
            }

            return sH5Url;
        }
    }

    public static void release() {
        sGatewayUrl = null;
        sH5Url = null;
    }
}
