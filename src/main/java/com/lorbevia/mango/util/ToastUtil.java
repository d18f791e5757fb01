package com.lorbevia.mango.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    public static void showShortly(Context context, CharSequence message) {

        if (context != null && !TextUtils.isEmpty(message)) {
            // The application context is used so the toast keeps no reference to an activity. A
            // null context or an empty message shows nothing.
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showShortly(Context context, int messageRes) {

        // Only the context is checked here; the resource id is passed through as given.
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), messageRes, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLongly(Context context, CharSequence message) {

        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showLongly(Context context, int messageRes) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), messageRes, Toast.LENGTH_LONG).show();
        }
    }
}
