/*
 * Describes where GIF data comes from. Each subclass stores a source, and its a() opens a new file
 * descriptor for it and passes that to a new GifInfoHandle. b_2 opens a resource id with
 * openRawResourceFd and a_2 opens an asset by name with openFd. Open errors surface as IOException
 * or, for a missing resource, Resources.NotFoundException.
 */
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.content.res.Resources;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import java.io.IOException;

public abstract class g_2 {

    public static final class b_2 extends g_2 {
        public final Resources a;
        public final int b;

        public b_2(@NonNull Resources resources, @DrawableRes @RawRes int resId) {
            this.a = resources;
            this.b = resId;
        }

        @Override
        public final GifInfoHandle a() throws IOException {
            return new GifInfoHandle(a.openRawResourceFd(b));
        }
    }

    public static final class a_2 extends g_2 {
        public final AssetManager a;
        public final String b;

        public a_2(@NonNull AssetManager assetManager, @NonNull String assetName) {
            this.a = assetManager;
            this.b = assetName;
        }

        @Override
        public final GifInfoHandle a() throws IOException {
            return new GifInfoHandle(a.openFd(b));
        }
    }

    public abstract GifInfoHandle a() throws IOException;
}
