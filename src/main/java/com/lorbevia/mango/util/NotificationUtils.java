/*
 * Notification checks and the notification settings page, handed straight on to AppInfoUtils.
 */
package com.lorbevia.mango.util;

import android.content.Context;

public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        return AppInfoUtils.isNotificationEnabled(context);
    }

    public static void openNotificationSettings(Context context) {
        AppInfoUtils.openNotificationSettings(context);
    }
}
