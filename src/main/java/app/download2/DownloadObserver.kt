/*
 * Adapts an RxJava Observer into request callbacks. onSubscribe keeps the Disposable and then
 * calls onStart, and onNext forwards to onSuccess. onError maps any throwable into a
 * BaseHttpException and a type before calling onHttpError. The stored Disposable backs both cancel
 * and isDisposed, so neither has any effect before subscription.
 */
package app.download2

import app.log2.AppLogger

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.exception.UnknownException
import com.dordenia.common.utils.JsonZipUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import retrofit2.HttpException

/**
 * 功能描述: 标准的网络请求观察者
 */
abstract class DownloadObserver<T> : Observer<T>, Cancellable {
    private var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        disposable = d
        onStart()
    }

    /**
     * Does nothing before onSubscribe, and a repeated call skips a subscription that is already
     * disposed.
     */
    override fun cancel() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    override fun onError(e: Throwable) {
        when (e) {
            is BaseHttpException -> {
                onHttpError(e, HttpExceptionType.EX_INTERNAL_TYPE)
            }
            is HttpException -> {
                onHttpError(run {
                    // Reading the error body consumes it. A JSON body supplies the server's code
                    // (0 when absent) and msg; otherwise only the HTTP status and message are
                    // kept.
                    val errorBodyString = e.response()?.errorBody()?.string()
                    if (!errorBodyString.isNullOrEmpty()) {
                        val jsonData = JsonZipUtils.instance.parseJsonObject(errorBodyString)
                        if (jsonData != null) {
                            val code = JsonZipUtils.instance.getIntOrDefault(jsonData, "code", 0)
                            val msg = JsonZipUtils.instance.getStringOrNull(jsonData, "msg")
                            return@run BaseHttpException(e.code(), e.message(), code, msg)
                        }
                    }
                    return@run BaseHttpException(e.code(), e.message())
                }, HttpExceptionType.EX_STD_HTTP_TYPE)
            }
            else -> {
                onHttpError(UnknownException(e.message), HttpExceptionType.EX_UNKNOWN_TYPE)
            }
        }
    }

    /**
     * Every item goes to onSuccess; subclasses that take items themselves override onNext.
     */
    override fun onNext(t: T & Any) {
        onSuccess(t)
    }

    open fun onSuccess(t: T) {
        // empty
    }

    override fun onComplete() {
        // empty
    }

    /**
     * Returns false until onSubscribe has stored a Disposable.
     */
    override fun isDisposed(): Boolean {
        return disposable?.isDisposed ?: false
    }

    open fun onStart() {
        // empty
    }

    open fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
        AppLogger.error("HTTP ERROR $baseHttpException, $type")
    }
}
