/*
 * Stores one task Button per logged-in user as JSON in private preferences, keyed by the user's
 * uid as text, through a lazily created single instance. Every method first asks UserManager for
 * the current user. Without one, getButton returns null, save returns without writing and
 * isfetchButtonStatus returns false. isfetchButtonStatus passes the current time and the stored
 * button's timestamp to TimeUtils.isWithinPeriod and returns its answer.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.data.model.Button;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.util.TimeUtils;

public class TaskRepo {

    public static final String TASK_BUTTON = "task_button";
    public static final String TASK_BUTTON_DATA = "task_button_data";

    private static class SingletonHolder {

        private static final TaskRepo INSTANCE = new TaskRepo();
    }

    public static TaskRepo getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final SharedPreferences mPreferences = MangoApplication
            .getInstance()
            .getSharedPreferences(TASK_BUTTON, Context.MODE_PRIVATE);

    public Button getButton() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return null;
        }
        // Key example: a user with uid 42 reads and writes under "42", so switching users switches
        // entries without clearing the previous user's entry.
        String json = mPreferences.getString(String.valueOf(user.getUid()), "");
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return new Gson().fromJson(json, Button.class);
        }
    }

    public boolean isfetchButtonStatus() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            //未登录直接返回false
            return false;
        }
        Button button = getButton();
        if (button != null) {
            long currentTime = System.currentTimeMillis();
            return TimeUtils.isWithinPeriod(currentTime, button.getTimestamp());
        } else {
            return false;
        }
    }

    public void save(Button button) {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        // Overwrites any earlier entry for this uid; apply saves it in the background.
        editor.putString(String.valueOf(user.getUid()), new Gson().toJson(button));
        editor.apply();

    }

}
