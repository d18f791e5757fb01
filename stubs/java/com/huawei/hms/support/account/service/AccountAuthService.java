// Stand-in for Huawei Account Kit's sign-in service (not served): no HMS Core here, so its sign-in intent finds no handler unless a host supplies one.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;

public class AccountAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        return new Task<>(null, null);
    }
}
