// Stand-in for MobSDK's OperationCallback, which Maven Central does not serve.
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T result);

    public abstract void onFailure(Throwable throwable);
}
