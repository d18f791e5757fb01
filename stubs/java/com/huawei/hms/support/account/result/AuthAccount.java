// Stand-in for Huawei Account Kit's signed-in account (not served).
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String idToken;

    public AuthAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
