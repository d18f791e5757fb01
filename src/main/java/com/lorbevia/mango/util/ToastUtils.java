/*
 * Shows long or short toasts through the application context. It does nothing for a null context
 * or, in the text overloads, for null or empty text. showShort(int) uses the MangoApplication
 * instance as its context.
 */
package com.lorbevia.mango.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorbevia.mango.MangoApplication;

public class ToastUtils {

    public static void showLong(Context context, int stringId) {
        if(context != null) {
            // The application context keeps the toast from holding a reference to the caller's
            // context.
            Toast.makeText(context.getApplicationContext(), stringId, Toast.LENGTH_LONG).show();
        }
    }

    public static void showLong(Context context, CharSequence text) {
        // TextUtils.isEmpty is true for both null and "".
        if(context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
        }
    }

    public static void showShort(int stringId) {
        showShort(MangoApplication.getInstance(), stringId);
    }

    public static void showShort(Context context, int stringId) {
        if(context != null) {
            Toast.makeText(context.getApplicationContext(), stringId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showShort(Context context, CharSequence text) {
        if(context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

}
