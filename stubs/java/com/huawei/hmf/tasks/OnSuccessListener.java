// Stand-in for Huawei HMS tasks' success callback (not served).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
