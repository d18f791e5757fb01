/*
 * Gson-mapped level-reward payload whose only field is a "popupUrl" string, which stays null when
 * the key is absent.
 */
package com.lorbevia.mango.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

public class ChatLevelReward {
    @SerializedName("popupUrl")
    private String mPopupUrl;

    public String getPopupUrl() {
        return mPopupUrl;
    }

    public void setPopupUrl(String popupUrl) {
        mPopupUrl = popupUrl;
    }

}
