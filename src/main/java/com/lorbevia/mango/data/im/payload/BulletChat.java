/*
 * Holds one chat line that Gson reads from the content, admin and user keys, and turns it into an
 * HTML snippet for display. After the user and content are set, setHtml builds the snippet. It
 * colours the name with the user's first name colour and the text in white, and it escapes each
 * inserted value first.
 */
package com.lorbevia.mango.data.im.payload;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.data.model.UserBase;

import java.util.List;

public class BulletChat {
    @SerializedName("content")
    private String mContent;
    @SerializedName("admin")
    private boolean mAdmin;
    @SerializedName("user")
    private UserBase mUser;

    /**
     * Filled only by setHtml and stays null until that method runs.
     */
    private String mHtml;

    public String getContent() {
        return mContent;
    }

    public String getHtml() {
        return mHtml;
    }

    public UserBase getUser() {
        return mUser;
    }

    public boolean isAdmin() {
        return mAdmin;
    }

    public void setAdmin(boolean admin) {
        this.mAdmin = admin;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    /**
     * Reads mUser, so a user must already be set by Gson or by setUser. The result stays cached in
     * mHtml until the next call.
     */
    public void setHtml() {
        List<String> nameColors = mUser.getNameColor();
        // White is used when the user has no name colours, so a null or empty list still gives a
        // valid colour.
        String color = "#FFFFFF";
        if (nameColors != null && !nameColors.isEmpty()) {
            color = nameColors.get(0);
        }
        // For example, name Ann, colours ["#FF0000"] and content hi give <font
        // color='#FF0000'>Ann:</font>&nbsp;<font color='#FFFFFF'>hi</font>. A null name or content
        // shows as the text null.
        mHtml = String.format("<font color='%s'>%s:</font>&nbsp;<font color='#FFFFFF'>%s</font>",
                escapeHtml(color), escapeHtml(mUser.getName()), escapeHtml(mContent));
    }

    /**
     * Escapes the five HTML-sensitive characters one at a time; for example "a<b" becomes
     * "a&lt;b". Returns null for null input.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public void setUser(UserBase user) {
        this.mUser = user;
    }

}
