package com.lorbevia.mango.rtc;

import android.content.Context;

import java.io.File;

/**
 * Log file location for the RTC engine.
 */
public class FileUtil {

    private static final String LOG_FOLDER_NAME = "log";
    private static final String LOG_FILE_NAME = "agora-rtc.log";

    /**
     * Creates the app's log folder when missing and returns the engine's log file path in it.
     */
    public static String initializeLogFile(Context context) {
        File dir = context.getExternalFilesDir(LOG_FOLDER_NAME);
        if (dir == null) {
            dir = new File(context.getFilesDir(), LOG_FOLDER_NAME);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            dir = context.getFilesDir();
        }
        return new File(dir, LOG_FILE_NAME).getAbsolutePath();
    }
}
