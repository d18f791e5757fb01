/*
 * Wraps one string under the JSON key "body". toString serializes the wrapper with Gson, so new
 * LiveSendBody("hi") prints {"body":"hi"} and a null body prints {}.
 */
package com.lorbevia.mango.data.im.payload.live;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class LiveSendBody {
    @SerializedName("body")
    private String mBody;

    public LiveSendBody(String body) {
        mBody = body;
    }

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        mBody = body;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
