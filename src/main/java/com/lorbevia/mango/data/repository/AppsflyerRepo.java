/*
 * Stores one status string in the private preferences file named by APPSFLYER_DATA, with a shared
 * instance from get.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mango.MangoApplication;

public class AppsflyerRepo {

    public static final String APPSFLYER_DATA = "appsflyer_data";

    public static final String APPSFLYER_STATUS = "af_status";

    private final SharedPreferences mPreferences;

    /**
     * Returns the instance created when SingletonHolder is first loaded; the public constructor
     * can still make other instances that read the same file.
     */
    public static AppsflyerRepo get() {
        return AppsflyerRepo.SingletonHolder.INSTANCE;
    }

    public AppsflyerRepo() {
        mPreferences = MangoApplication.getInstance().getSharedPreferences(APPSFLYER_DATA, Context.MODE_PRIVATE);
    }

    /**
     * af激活状态回调
     */
    public String getAfStatus() {
        // Returns an empty string until setAfStatus has stored a value.
        return mPreferences.getString(APPSFLYER_STATUS, "");
    }

    /**
     * 设置af激活状态回调
     */
    public void setAfStatus(String status) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(APPSFLYER_STATUS, status);
        editor.apply();
    }

    private static class SingletonHolder {
        public static AppsflyerRepo INSTANCE = new AppsflyerRepo();
    }
}
