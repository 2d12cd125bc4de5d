package app.share2

import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type

/**
 * Lets the API interfaces return RxJava 2 Observables (ApiCall); subscribers pick the schedulers.
 */
class CallAdapterFactory : CallAdapter.Factory() {
    private val delegate = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        delegate.get(returnType, annotations, retrofit)
}
