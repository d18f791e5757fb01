/*
 * Persists two pairs of host names, a valid one and a current one for the API and for H5, in a
 * private SharedPreferences file named "dn". Each getter falls back to its matching built-in
 * default while its key has never been saved, so the first read on a fresh install returns that
 * default rather than null. Each setter writes a single key through its own editor.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mango.MangoApplication;

public class DNRepo {

    private final static String DN = "dn";
    private final static String VALID_DN = "vdn";
    private final static String CURR_DN = "cdn";

    private final static String DEFAULT_DN = "api.app.example";

    private final static String VALID_H5DN = "v5dn";
    private final static String CURR_H5DN = "c5dn";
    private final static String DEFAULT_H5_DN = "app.example";

    private final SharedPreferences mPreferences;

    public DNRepo() {
        // Every instance opens the same "dn" file, so separate DNRepo objects share one store.
        mPreferences = MangoApplication.getInstance().getSharedPreferences(DN, Context.MODE_PRIVATE);
    }

    public String loadValidDN() {
        return mPreferences.getString(VALID_DN, DEFAULT_DN);
    }

    public void saveValidDN(String dn) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(VALID_DN, dn);
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // later load sees the new value even before the write finishes.
        editor.apply();
    }

    public String loadCurrDN() {
        return mPreferences.getString(CURR_DN, DEFAULT_DN);
    }

    public void saveCurrDN(String dn) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(CURR_DN, dn);
        editor.apply();
    }

    public String loadValidH5DN() {
        return mPreferences.getString(VALID_H5DN, DEFAULT_H5_DN);
    }

    public void saveValidH5DN(String h5dn) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(VALID_H5DN, h5dn);
        editor.apply();
    }

    public String loadCurrH5DN() {
        return mPreferences.getString(CURR_H5DN, DEFAULT_H5_DN);
    }

    public void saveCurrH5DN(String h5dn) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(CURR_H5DN, h5dn);
        editor.apply();
    }
}
