/*
 * Checks Google Play services and network connectivity. Both Play services checks return false
 * only when services are not ready and GoogleApiAvailability calls the error user-resolvable, and
 * checkPlayServices can also show a tip dialog in that case. isNetworkAvailable asks
 * ConnectivityManager about the active network.
 */
package com.lorbevia.mango.util;

import android.net.ConnectivityManager;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lorbevia.mango.R;

public class NetworkUtils {

    /*
     * Returns false when Google Play services is missing and the user can resolve it,
     * optionally showing a dialog; otherwise returns true.
     */
    public static boolean checkPlayServices(Activity activity, boolean showDialog) {

        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS && apiAvailability.isUserResolvableError(resultCode)) {
            if (showDialog) {
                // The dialog only informs the user; its single button just dismisses it.
                new AlertDialog.Builder(activity).setTitle(R.string.tips)
                        .setMessage(R.string.you_should_install_google_play_services)
                        .setPositiveButton(R.string.sure, (dialogInterface, i) -> dialogInterface.dismiss()).show();
            }

            return false;
        }

        return true;
    }

    public static boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        // Gives the same result as checkPlayServices without any dialog; an error the user cannot
        // resolve still counts as available.
        if (resultCode != ConnectionResult.SUCCESS) {
            return !apiAvailability.isUserResolvableError(resultCode);
        }
        return true;
    }

    /**
     * Whether the device has a connected network.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        android.net.NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null and so false; a network that is still connecting also gives
        // false.
        return info != null && info.isConnected();
    }
}
