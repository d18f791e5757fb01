/*
 * Caches the last LocationInfo as JSON in the private "location" preferences file and tracks
 * whether the location prompt should still be shown. The prompt flag starts true and
 * hideLocationDialog turns it off; nothing here turns it back on.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.service.lbs.LocationInfo;

public class LocationRepo {

    private static final String TAG = "LocationRepo";

    private static final String LOCATION = "location";
    private static final String FIRST_SHOW_LOCATION_DIALOG = "first_show_location_dialog";

    private SharedPreferences mPreferences;

    public LocationRepo() {
        mPreferences = MangoApplication.getInstance().getSharedPreferences(LOCATION, Context.MODE_PRIVATE);
    }

    public LocationInfo getLocationInfo() {
        // The same "location" name serves as both file name and key; with nothing saved, "{}"
        // parses to a LocationInfo with no field set from JSON.
        String json = mPreferences.getString(LOCATION, "{}");
        return new Gson().fromJson(json, LocationInfo.class);
    }

    public void hideLocationDialog() {
        mPreferences.edit().putBoolean(FIRST_SHOW_LOCATION_DIALOG, false).apply();
    }

    public void save(LocationInfo locationInfo) {
        SharedPreferences.Editor editor = mPreferences.edit();
        String json = new Gson().toJson(locationInfo);
        editor.putString(LOCATION, json);
        editor.apply();
    }

    public boolean showLocationDialog() {
        return mPreferences.getBoolean(FIRST_SHOW_LOCATION_DIALOG, true);
    }
}
