/*
 * Copies text to the clipboard as a plain-text clip under a label. copy is another name for
 * copyText.
 */
package com.lorbevia.mango.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts a labelled text on the clipboard.
 */
public class ClipboardUtils {

    public static void copyText(Context context, String label, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service the call returns null, and then nothing is copied and no error
        // is raised.
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    public static void copy(Context context, String label, String text) {
        copyText(context, label, text);
    }
}
