// Stand-in for Huawei HMF's OnSuccessListener, which Maven Central does not serve.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
