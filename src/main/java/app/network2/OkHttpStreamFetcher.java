/*
 * Fetches an image as a stream for Glide through OkHttp. loadData builds a request from glideUrl's
 * URL string and headers and enqueues it with this object as the OkHttp callback. onResponse or
 * onFailure then hands a length-aware stream or an error to the stored Glide callback. cleanup
 * closes the stream and body kept from the response.
 */
package app.network2;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import support.ContentLengthStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import model.ImageUrl;

public final class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
    public DataFetcher.DataCallback<? super InputStream> callback;
    public ContentLengthStream contentStream;
    public final Call.Factory callFactory;
    public final ImageUrl glideUrl;
    /**
     * Volatile because cancel may run on another thread; it is read once into a local so the null
     * check and the cancel act on the same call.
     */
    public volatile Call call;
    public ResponseBody responseBody;

    public OkHttpStreamFetcher(Call.Factory callFactory, ImageUrl glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    /**
     * The stream is closed first, with its IOException ignored, then the body. Either may be null
     * if no response arrived.
     */
    @Override
    public final void cleanup() {
        try {
            InputStream stream = contentStream;
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
        }

        ResponseBody body = responseBody;
        if (body != null) {
            body.close();
        }

        callback = null;
    }

    /**
     * Does nothing until loadData has created a call.
     */
    @Override
    public final void cancel() {
        Call currentCall = call;
        if (currentCall != null) {
            currentCall.cancel();
        }

    }

    @Override
    public final void onResponse(@NonNull Response response) {
        // The body is kept before the branch so that cleanup closes it on the failure path as
        // well.
        responseBody = response.g;
        if (response.d()) {
            ResponseBody body = responseBody;
            Objects.requireNonNull(body, "Argument must not be null");
            long contentLength = body.contentLength();
            InputStream stream = responseBody.byteStream();
            // Keeps the wrapper so cleanup can close it.
            contentStream = new ContentLengthStream(stream, contentLength);
            callback.onDataReady(contentStream);
        } else {
            callback.onLoadFailed(new HttpException(response.c, response.d, null));
        }

    }

    @Override
    @NonNull
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    @NonNull
    public final DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public final void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> dataCallback) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.f(glideUrl.getUrlString());
        for (Map.Entry<String, String> entry : glideUrl.headers.getHeaders().entrySet()) {
            requestBuilder.a(entry.getKey(), entry.getValue());
        }

        Request request = requestBuilder.build();
        // The callback is stored before enqueue because the response may arrive on another thread
        // as soon as the call is queued.
        callback = dataCallback;
        call = callFactory.newCall(request);
        call.enqueue(this);
    }

    @Override
    public final void onFailure(@NonNull IOException e) {
        // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on for this
        // tag; the callback is told either way.
        if (Log.isLoggable("OkHttpFetcher", 3)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
        }

        callback.onLoadFailed(e);
    }
}
