package com.lorbevia.beauty.task;

import android.content.Context;
import android.os.AsyncTask;

import com.effectsar.labcv.core.license.EffectLicenseProvider;

/**
 * Asks the beauty engine's licence provider whether the licence is valid, off the main thread, and
 * reports start and result to its callback on the main thread.
 */
public class LicenseCheckTask extends AsyncTask<Void, Void, Boolean> {

    public interface LicenseCallback {
        void onCheckStarted();

        void onCheckFinished(boolean success);

        Context getContext();
    }

    private final LicenseCallback callback;

    public LicenseCheckTask(LicenseCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onCheckStarted();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return EffectLicenseProvider.getInstance(callback.getContext()).checkLicense();
    }

    @Override
    protected void onPostExecute(Boolean success) {
        callback.onCheckFinished(success);
    }
}
