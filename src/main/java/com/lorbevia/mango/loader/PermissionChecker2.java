package com.lorbevia.mango.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The permission to install the downloaded update (unknown sources, Android 8 and later).
 */
public class PermissionChecker2 {

    public static boolean hasInstallPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * True when installing is allowed; else opens the setting that allows it and returns false.
     */
    public static boolean check(Activity activity) {
        if (hasInstallPermission(activity)) {
            return true;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
        return false;
    }
}
