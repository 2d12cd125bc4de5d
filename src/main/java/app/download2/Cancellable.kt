package app.download2

/**
 * 功能描述: 可以取消的对象
 */
interface Cancellable {
    /**
     * 判断是已经取消
     */
    fun isDisposed(): Boolean

    /**
     * 执行取消
     */
    fun cancel()
}
