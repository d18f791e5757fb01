/*
 * Guard purchase message linking a user, a host, a guard type code and a day count, with a link
 * URL and a scene name. toLiveNotification turns it into a LiveNotification. Uid, avatar and link
 * come straight across, and the type code picks an action name. The three values are wrapped in
 * coloured HTML fragments and slotted into a localized format string. It needs mUser, mHostUser,
 * mType and both names to be non-null, or the conversion throws a NullPointerException.
 */
package com.lorbevia.mango.data.im.payload.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.UserBase;

public class LiveGuard {
    /**
     * Type codes compared against mType with equals. Any other code leaves the notification's
     * action unset.
     */
    public static final String GUARDIAN_SILVER = "B";
    public static final String GUARDIAN_GOLDEN = "H";
    public static final String GUARDIAN_SUPER = "Z";

    @SerializedName("days")
    private int mDays;
    @SerializedName("hostUser")
    private UserBase mHostUser;
    @SerializedName("mangoUrl")
    private String mMangoUrl;
    @SerializedName("sceneName")
    private String mSceneName;
    @SerializedName("guardType")
    private String mType;
    @SerializedName("user")
    private UserBase mUser;

    public int getDays() {
        return mDays;
    }

    public UserBase getHostUser() {
        return mHostUser;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public String getSceneName() {
        return mSceneName;
    }

    public String getType() {
        return mType;
    }

    public UserBase getUser() {
        return mUser;
    }

    public void setDays(int days) {
        this.mDays = days;
    }

    public void setHostUser(UserBase hostUser) {
        this.mHostUser = hostUser;
    }

    public void setMangoUrl(String mangoUrl) {
        this.mMangoUrl = mangoUrl;
    }

    public void setSceneName(String sceneName) {
        this.mSceneName = sceneName;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public void setUser(UserBase user) {
        this.mUser = user;
    }

    public LiveNotification toLiveNotification() {
        LiveNotification notification = new LiveNotification();
        notification.setUid(mUser.getUid());
        notification.setAvatar(mUser.getAvatar());
        notification.setMangoUrl(mMangoUrl);
        if (mType.equals(GUARDIAN_SILVER)) {
            notification.setAction("guard_silver");
        } else if (mType.equals(GUARDIAN_GOLDEN)) {
            notification.setAction("guard_golden");
        } else if (mType.equals(GUARDIAN_SUPER)) {
            notification.setAction("guard_super");
        }
        // Example: a user named A<b with a newline before c yields <font
        // color='#FFE878'>A&lt;bc</font>&#8201;.
        StringBuilder builderUser = new StringBuilder();
        // Each name has its newlines stripped and is HTML-escaped before it goes into the markup.
        // Every highlighted part ends with a thin space (&#8201;).
        builderUser.append("<font color='#FFE878'>")
                .append(TextUtils.htmlEncode(mUser.getName().replaceAll("\n", "")))
                .append("</font>")
                .append("&#8201;");
        // Days is an int and needs no escaping, so 30 becomes <font
        // color='#FFE878'>30</font>&#8201;.
        StringBuilder builderDay = new StringBuilder();
        builderDay.append("<font color='#FFE878'>")
                .append(mDays)
                .append("</font>")
                .append("&#8201;");
        StringBuilder builderHostUser = new StringBuilder();
        builderHostUser.append("<font color='#FFE878'>")
                .append(TextUtils.htmlEncode(mHostUser.getName().replaceAll("\n", "")))
                .append("</font>")
                .append("&#8201;");
        // Arguments go in as user, host, days, and the resource's format specifiers decide where
        // each lands. Each StringBuilder is rendered through its toString by %s.
        notification.setHtml(String.format(MangoApplication.getInstance().getString(R.string.guard_prefix_limit_tips), builderUser, builderHostUser, builderDay));
        return notification;
    }
}
