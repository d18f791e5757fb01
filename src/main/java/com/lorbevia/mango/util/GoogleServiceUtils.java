package com.lorbevia.mango.util;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Whether Google Play services can be used, for the Google sign-in.
 */
public class GoogleServiceUtils {

    /**
     * With showDialog, a fixable problem gets Play services' own dialog.
     */
    public static boolean isAvailable(Activity activity, boolean showDialog) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int code = availability.isGooglePlayServicesAvailable(activity);
        if (code == ConnectionResult.SUCCESS) {
            return true;
        }
        if (showDialog && availability.isUserResolvableError(code)) {
            availability.getErrorDialog(activity, code, 0).show();
        }
        return false;
    }
}
