// Stand-in for Xiaomi's GetApps install-referrer API (not served), which the AppsFlyer SDK calls when present: the connection callback.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
