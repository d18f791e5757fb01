/*
 * Checks and requests Android runtime permissions for an Activity or Fragment, treating every
 * permission as granted before API 23, where there are no runtime grants. The check methods query
 * the Context directly. The request methods start the system dialog, whose outcome arrives in the
 * caller's permission-result callback under the given request code. verifyPermissions then judges
 * the grant results passed to that callback. The getAllowed/getDenied pair splits a list into
 * granted and not-granted parts.
 */
package com.lorbevia.mango.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * A convenient wrapper method to check permissions
     *
     * @return true if permissions granted, otherwise returns false.
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String[] permissions) {
        // Grants are counted instead of returning early, so the result is true only when every
        // entry passed; an empty array gives true, since 0 equals 0.
        int permCount = 0;
        for (String permission : permissions) {
            if (hasPermission(context, permission)) {
                permCount++;
            }
        }

        return permissions.length == permCount;
    }

    public static boolean hasPermission(@NonNull Context context, String permission) {
        // The short-circuit keeps checkSelfPermission, which only exists from API 23, from being
        // called on older releases.
        return Build.VERSION.SDK_INT < 23 || context.checkSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Perform the permission requesting
     *
     * @param requestCode Request code for permission result callback.
     */
    public static void requestPermissions(@NonNull Activity activity,
                                          @NonNull String[] permissions,
                                          int requestCode) {
        // Below API 23 nothing is requested and no callback arrives, so callers should check first
        // with hasPermissions, which reports true there.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Perform the permission requesting
     *
     * @param fragment permission requesting Fragment
     * @param permissions permission array
     * @param requestCode Request code for permission result callback.
     */
    public static void requestPermissions(@NonNull Fragment fragment,
                                          @NonNull String[] permissions,
                                          int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            // The result is delivered to this Fragment's own permission callback rather than its
            // host Activity's.
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    public static boolean verifyPermissions(@NonNull int... grantResults) {
        // An empty array counts as not granted, unlike hasPermissions, where an empty input yields
        // true.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Returns null instead of an empty array both when nothing is granted and on releases before
     * M, so callers must null-check, and below M null does not mean denial.
     */
    public static String[] getAllowedPermissions(Context context, String[] desiredPermissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> allowedPermissionsList = new ArrayList<>();
            for (String desiredPermission : desiredPermissions) {
                if (context.checkSelfPermission(desiredPermission) == PackageManager.PERMISSION_GRANTED) {
                    allowedPermissionsList.add(desiredPermission);
                }
            }
            return allowedPermissionsList.isEmpty() ? null : allowedPermissionsList.toArray(new String[allowedPermissionsList.size()]);
        } else {
            return null;
        }
    }

    /**
     * Mirror of getAllowedPermissions with the test inverted; null here means either that nothing
     * is denied or that the release is before M, and the result alone can't tell these apart.
     */
    public static String[] getDeniedPermissions(Context context, String[] desiredPermissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissionsList = new ArrayList<>();
            for (String desiredPermission : desiredPermissions) {
                if (context.checkSelfPermission(desiredPermission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionsList.add(desiredPermission);
                }
            }
            return deniedPermissionsList.isEmpty() ? null : deniedPermissionsList.toArray(new String[deniedPermissionsList.size()]);
        } else {
            return null;
        }
    }

}
