/*
 * Remembers in the private preferences file "checkin" when the check-in dialog was last shown, so
 * shouldShowCheckinDialog can allow it once per day.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.util.TimeUtils;

public class CheckinRepo {

    private static final String SHOW_CHECKIN_DIALOG_TIME = "show_checkin_dialog_time";
    private final SharedPreferences mPreferences;

    public CheckinRepo() {
        mPreferences = MangoApplication.getInstance().getSharedPreferences("checkin", Context.MODE_PRIVATE);
    }

    public void setHaveShowCheckinDialog() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong(SHOW_CHECKIN_DIALOG_TIME, System.currentTimeMillis());
        editor.apply();
    }

    public boolean shouldShowCheckinDialog() {
        long showCheckinDialogTime = mPreferences.getLong(SHOW_CHECKIN_DIALOG_TIME, 0);
        // 0 is the default for a time never stored and means the dialog has not been shown yet.
        if (showCheckinDialogTime == 0) {
            return true;
        }
        // Returns true once the current time and the saved time fall on different days per
        // TimeUtils.isSameDay; for example, a dialog saved at 23:00 gives true when asked at 00:30
        // the next day.
        return !TimeUtils.isSameDay(System.currentTimeMillis(), showCheckinDialogTime);
    }
}
