// Stand-in for Huawei HMF's OnFailureListener, which Maven Central does not serve.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
