/*
 * Gson-mapped level-up payload holding a single int "level", which is 0 when the key is absent.
 */
package com.lorbevia.mango.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

public class ChatUserLevelUp {
    @SerializedName("level")
    private int mLevel;

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

}
