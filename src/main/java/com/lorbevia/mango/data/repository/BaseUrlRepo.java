/*
 * Stores the h5 and gw base addresses and an app id in the private preferences file "bu", with
 * built-in defaults for the two addresses. The save methods skip null or empty input, so they can
 * replace a stored value but never clear it.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lorbevia.mango.MangoApplication;

public class BaseUrlRepo {

    private static final String BASE_URL = "bu";

    private static final String DEFAULT_H5 = "https://service.example";
    private static final String DEFAULT_GW = "https://api.service.example";

    private static final String AGORA_APPID = "agraid";

    private static final String H5 = "h5";

    private static final String GW = "gw";

    private final SharedPreferences mPreferences;

    public BaseUrlRepo() {
        mPreferences = MangoApplication.getInstance().getSharedPreferences(BASE_URL, Context.MODE_PRIVATE);
    }

    private String getBaseUrl(String url) {
        if (!url.startsWith("http")) {
            url = "https://" + url;
        }
        return url;
    }

    public String loadAgoraAppId() {
        // Returns an empty string until saveAgoraAppId stores a non-empty id.
        return mPreferences.getString(AGORA_APPID, "");
    }

    public String loadGw() {
        // The default applies only while no gw value has been saved.
        return mPreferences.getString(GW, DEFAULT_GW);
    }

    public String loadH5() {
        return mPreferences.getString(H5, DEFAULT_H5);
    }

    public void saveAgoraAppId(String data) {
        if (!TextUtils.isEmpty(data)) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString(AGORA_APPID, data);
            editor.apply();
        }
    }

    public void saveGw(String data) {
        if (!TextUtils.isEmpty(data)) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString(GW, getBaseUrl(data));
            editor.apply();
        }
    }

    public void saveH5(String data) {
        if (!TextUtils.isEmpty(data)) {
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString(H5, getBaseUrl(data));
            editor.apply();
        }
    }
}
