package app.decode;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import codec.ResourceTransform;

/**
 * A basic no-op {@link ResourceTransform} which simply returns the given resource.
 *
 * @param <T> The type of the {@link Resource} that will be returned.
 */
public final class NoOpTransformation<T> implements ResourceTransform<T> {
    /**
     * One shared raw-typed instance serves every resource type, since it holds no state.
     */
    public static final NoOpTransformation INSTANCE = new NoOpTransformation<>();

    @NonNull
    @Override
    public final Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        // The same resource comes back unchanged, whatever outWidth and outHeight are.
        return resource;
    }

    /**
     * Writes nothing, so it adds no bytes to the digest.
     */
    @Override
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
