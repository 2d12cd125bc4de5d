/*
 * Gives Glide's registry, through its b call keyed by GlideUrl and InputStream, an
 * OkHttpUrlLoader.Factory over an OkHttpClient whose builder receives
 * SslConfig.getSslSocketFactory() and a new SslConfigVerifier.
 */
package dranerel.weather.https;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class OkHttpGlideModule extends com.bumptech.glide.c.a_2 {

    @Override
    public final void a(@NonNull Context context, @NonNull Glide glide, @NonNull Registry glideRegistry) {
        // A new client is built on each call, and the factory below captures it.
        final OkHttpClient client = new OkHttpClient.Builder().a(SslConfig.getSslSocketFactory()).a(new SslConfigVerifier()).build();
        glideRegistry.b(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

}
