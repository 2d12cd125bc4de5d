/*
 * Glide module that, in registerComponents, passes Glide's registry an OkHttpUrlLoader.Factory
 * paired with InputStream. The factory wraps an OkHttpClient built with default settings.
 */
package com.zalnevan.weather.start.config

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import e1.a_2
import java.io.InputStream
import okhttp3.OkHttpClient

class OkHttpGlideModule : a_2() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // No builder options are set, so the client uses OkHttp defaults; a new client is built on
        // each registerComponents call.
        val okClient = OkHttpClient.Builder()
        registry.i(
            InputStream::class.java,
            OkHttpUrlLoader.Factory(okClient.build())
        )
    }
}
