/*
 * Decodes an ImageDecoder.Source into a resource for the image-loading pipeline. decode casts the
 * source and calls decodeSource. decodeSource reads the format, downsample strategy, hardware flag
 * and preferred color space from the options. It then gives the subclass's decodeBitmap a header
 * listener that captures those values. Once the image header is read, that listener sets the
 * allocator, the memory policy, a partial-image listener, the output size and the target color
 * space. Subclasses own the actual decoding and must pass the listener to the ImageDecoder they
 * create.
 */
package app.decode;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.l_2;
import com.bumptech.glide.load.resource.bitmap.q;

import java.io.IOException;

import codec.DecodeOptions;
import codec.SourceDecoder;

@SuppressLint("Override")
@RequiresApi(api = Build.VERSION_CODES.P)
public abstract class ImageDecoderBitmapDecoder<T> implements SourceDecoder {
    /**
     * A boolean result of b on this object picks the hardware or the software allocator for each
     * header decoded.
     */
    public final q allocationPolicy = q.a();

    @Nullable
    public final Resource<T> decodeSource(@NonNull final ImageDecoder.Source source, int width, int height, @NonNull final DecodeOptions options) throws IOException {
        final DecodeFormat decodeFormat = options.get(l_2.f);
        final DownsampleStrategy downsampleStrategy = options.get(DownsampleStrategy.f);
        // A missing hardware option counts as false, the same as an explicit false.
        final boolean allowHardwareCopy = options.get(l_2.i) != null && options.get(l_2.i).booleanValue();
        final PreferredColorSpace colorSpace = options.get(l_2.g);
        return decodeBitmap(source, width, height, new ImageDecoder.OnHeaderDecodedListener() {
            @Override
            public void onHeaderDecoded(@NonNull ImageDecoder decoder, @NonNull ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
                // The check is given the requested width and height, not the output size worked
                // out further down.
                if (allocationPolicy.b(width, height, allowHardwareCopy, false)) {
                    decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
                } else {
                    decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                }

                if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
                    // Only PREFER_RGB_565 asks for the low-RAM memory policy; every other format
                    // keeps the decoder's default.
                    decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
                }
                // A fresh PartialImageListener is attached on each header callback, so no listener
                // is shared between decodes.
                decoder.setOnPartialImageListener(new PartialImageListener());

                Size size = info.getSize();
                // Integer.MIN_VALUE requests the source's own size.
                int targetWidth = width == Integer.MIN_VALUE ? size.getWidth() : width;
                int targetHeight = height == Integer.MIN_VALUE ? size.getHeight() : height;
                // The same factor scales both sides, so the aspect ratio is kept. For example, a
                // 4000x3000 source with a factor of 0.25 gives 1000x750, and Math.round turns a
                // product such as 99.9 into 100.
                float scaleFactor = downsampleStrategy.b(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
                int outWidth = Math.round(size.getWidth() * scaleFactor);
                int outHeight = Math.round(size.getHeight() * scaleFactor);
                // The message is built only when verbose logging is enabled for the "ImageDecoder"
                // tag.
                if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
                    Log.v("ImageDecoder", "Resizing from [" + size.getWidth() + "x" + size.getHeight() + "]"
                            + " to [" + outWidth + "x" + outHeight + "]"
                            + " scaleFactor: " + scaleFactor);
                }
                decoder.setTargetSize(outWidth, outHeight);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Display P3 is chosen only when it is preferred and the source reports a
                    // wide-gamut color space. A source with no color space falls back to sRGB.
                    boolean isP3Eligible = colorSpace == PreferredColorSpace.DISPLAY_P3 && info.getColorSpace() != null && info.getColorSpace().isWideGamut();
                    decoder.setTargetColorSpace(ColorSpace.get(isP3Eligible ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                }
            }
        });
    }

    @Override
    @Nullable
    public final Resource decode(@NonNull Object source, int width, int height, @NonNull DecodeOptions options) throws IOException {
        // A source that is not an ImageDecoder.Source fails here with a ClassCastException.
        return decodeSource((ImageDecoder.Source) source, width, height, options);
    }

    @Override
    public final boolean handles(@NonNull Object source, @NonNull DecodeOptions options) throws IOException {
        // Claims every source under any options; no check is made before decode.
        return true;
    }

    /**
     * Subclasses must implement this method to perform the actual decoding.
     *
     * @param source   The source to decode the bitmap from.
     * @param width    The requested width.
     * @param height   The requested height.
     * @param listener A listener that configures the decoder once the image header is read.
     * @return The decoded resource.
     */
    public abstract Resource<T> decodeBitmap(@NonNull ImageDecoder.Source source, int width, int height, ImageDecoder.OnHeaderDecodedListener listener) throws IOException;
}
