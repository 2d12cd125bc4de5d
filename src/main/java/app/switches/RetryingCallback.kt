/*
 * Reloads after a failed switch-config load while retries remain, decrementing the count first;
 * otherwise marks the loader loaded and tells its listener.
 */
package app.switches

/**
 * 失败重试
 */
class RetryingCallback(val loader: SwitchConfigLoader) : SwitchConfigLoader.Callback {
    override fun onResult(success: Boolean) {
        if (!success && loader.retryCount > 0) {
            loader.retryCount--
            loader.load()
        } else {
            loader.loaded = true
            loader.listener?.onResult(success)
        }
    }
}
