/*
 * Gson model for a check result that carries only the realAuth flag, kept as a boxed Boolean so
 * that a missing key stays null rather than becoming false.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.annotations.SerializedName;

public class CertCodeCheck {
    @SerializedName("realAuth")
    private Boolean realAuth;

    public Boolean getRealAuth() {
        return realAuth;
    }

    public void setRealAuth(Boolean realAuth) {
        this.realAuth = realAuth;
    }

}
