// Stand-in for Huawei HMS tasks' failure callback (not served).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
