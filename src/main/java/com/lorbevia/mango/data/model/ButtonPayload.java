/*
 * Gson wrapper that takes a Button from the buttonStatus key of a response; the getter returns
 * null when that key is absent.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class ButtonPayload {

    @SerializedName("buttonStatus")
    private Button mButtonStatus;

    public Button getButtonStatus() {
        return mButtonStatus;
    }

    public void setButtonStatus(Button buttonStatus) {
        mButtonStatus = buttonStatus;
    }

}
