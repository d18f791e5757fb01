/*
 * Keeps invitation data in the private "invited_repo" preferences file. A shared invite code and
 * invite timestamp sit under fixed keys, the current user's invited-user list is stored as JSON
 * under the user's uid, and the invite link is stored under the user's short id. Per-user methods
 * ask UserManager for the current user on every call, so they act on whoever is signed in at that
 * moment. saveInviteDate clears the invited list before recording the time, and save stops adding
 * once ten users are stored.
 */
package com.lorbevia.mango.data.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.UserManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InviteRepo {

    private static final String TAG = "InvitedRepo";
    private static final String INVITED = "invited_repo";
    private static final String INVITED_USER = "invited_user";
    private final SharedPreferences mPreferences;
    private static final String INVITED_CODE = "invite_code";
    private static final String INVITED_DAY = "invited_day";

    public static InviteRepo getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public InviteRepo() {
        mPreferences = MangoApplication.getInstance().getSharedPreferences(INVITED, Context.MODE_PRIVATE);
    }

    /**
     * Writes an empty string rather than removing the key; loadInvited reads that back as an empty
     * list.
     */
    public void clear() {
        String uid = String.valueOf(UserManager.getInstance().getUser().getUid());
        if (TextUtils.isEmpty(uid)) return;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(uid, "");
        editor.apply();
    }

    public void clearInviteLink() {
        String shortId = String.valueOf(UserManager.getInstance().getUser().getShortId());
        if (TextUtils.isEmpty(shortId)) return;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(shortId, "");
        editor.apply();
    }

    public String loadInviteCode() {
        return mPreferences.getString(INVITED_CODE, "");
    }

    public long loadInviteDate() {
        // Returns 0 when no invite date has been saved.
        return mPreferences.getLong(INVITED_DAY, 0);
    }

    public String loadInviteLink() {
        String shortId = String.valueOf(UserManager.getInstance().getUser().getShortId());
        if (TextUtils.isEmpty(shortId)) return null;
        // Returns "" when no link has been saved for this short id.
        return mPreferences.getString(shortId, "");
    }

    public List<UserBase> loadInvited() {
        String uid = String.valueOf(UserManager.getInstance().getUser().getUid());
        if (TextUtils.isEmpty(uid)) return null;
        // The entry is keyed by the uid itself, so each signed-in user has a separate list in the
        // same file.
        String json = mPreferences.getString(uid, "");
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<UserBase>>(){}.getType();
            // TypeToken captures the generic List<UserBase> type so that Gson builds UserBase
            // elements from the stored JSON array.
            return new Gson().fromJson(json, type);
        }
        return new ArrayList<>();
    }

    public void save(UserBase user) {
        List<UserBase> invitedList = loadInvited();
        // A list already holding 10 users is left unchanged, so this method never grows the list
        // past 10; duplicates are detected with UserBase.equals.
        if (invitedList.size() >= 10) return;
        // 当次数小于10的时候添加
        if(!invitedList.contains(user)) {
            invitedList.add(user);
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        String uid = String.valueOf(UserManager.getInstance().getUser().getUid());
        if (TextUtils.isEmpty(uid)) return;
        if (invitedList.isEmpty()) {
            editor.putString(uid, "");
        } else {
            String json = new Gson().toJson(invitedList);
            editor.putString(uid, json);
        }
        editor.apply();
    }

    public void saveInviteCode(String code) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(INVITED_CODE, code);
        editor.apply();
    }

    public void saveInviteDate(long currentTime) {
        // Resetting the list here means that a new invite date starts an empty invited list for
        // the current user.
        clear();
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong(INVITED_DAY, currentTime);
        editor.apply();
    }

    public void saveInviteLink(String link) {
        SharedPreferences.Editor editor = mPreferences.edit();
        String shortId = String.valueOf(UserManager.getInstance().getUser().getShortId());
        if (TextUtils.isEmpty(shortId)) return;
        editor.putString(shortId, link);
        editor.apply();
    }

    private static class SingletonHolder {
        private static final InviteRepo INSTANCE = new InviteRepo();
    }
}
