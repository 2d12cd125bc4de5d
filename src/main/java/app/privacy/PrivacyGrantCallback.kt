package app.privacy

import app.log2.AppLogger
import com.mob.OperationCallback

/**
 * MobSDK 隐私协议授权回调
 * 用于处理隐私协议授权结果提交的回调
 */
class PrivacyGrantCallback : OperationCallback<Void>() {
    
    /**
     * 授权结果提交成功回调
     * @param result 提交结果
     */
    override fun onComplete(result: Void?) {
        // Neither outcome is passed on to callers. Both are only logged, and the throwable is not
        // included.
        AppLogger.debugWithTag("MobSDK", "隐私协议授权结果提交：成功")
    }

    /**
     * 授权结果提交失败回调
     * @param throwable 异常信息
     */
    override fun onFailure(throwable: Throwable) {
        AppLogger.debugWithTag("MobSDK", "隐私协议授权结果提交：失败")
    }
}
