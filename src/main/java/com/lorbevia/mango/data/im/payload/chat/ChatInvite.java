/*
 * Gson-mapped invite message whose only field holds the "jsonContent" value as a plain string, not
 * as a parsed object.
 */
package com.lorbevia.mango.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

public class ChatInvite {

    @SerializedName("jsonContent")
    public String mJsonContent;

    public String getJsonContent() {
        return mJsonContent;
    }

    public void setJsonContent(String jsonContent) {
        mJsonContent = jsonContent;
    }

}
