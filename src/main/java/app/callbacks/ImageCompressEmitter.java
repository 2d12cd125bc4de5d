/*
 * Produces a downscaled, size-limited copy of the picture the user selected and emits it as a
 * single File. The picture's bounds are read first, and a target size is chosen with its longer
 * side at most 800 pixels. The picture is then decoded with a sample size, drawn scaled onto a
 * target bitmap and compressed to a file in the app's propic folder. Any step that yields no
 * bitmap or file leaves the result null, and the method then throws, so subscribers get onError
 * instead of onNext. The content URI is opened twice because each decode consumes its stream.
 */
package app.callbacks;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import app.log2.AppLogger;
import com.zalnevan.feedback.objects.FeedbackSelectedImage;
import com.zalnevan.feedback.widget.FeedbackEditView;
import com.dordenia.common.utils.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import util.UriFileCopier;

public final class ImageCompressEmitter implements ObservableOnSubscribe<File> {
    public final FeedbackEditView editView;
    public final FeedbackSelectedImage selectedImage;

    @Override
    public final void subscribe(ObservableEmitter<File> emitter) throws Exception {
        View view = editView;
        FeedbackSelectedImage selected = selectedImage;
        int defaultValue = FeedbackEditView.DEFAULT_VALUE;
        Context context = view.getContext();
        Uri imagePictureUri = selected.getImagePictureUri();
        File resultFile = null;
        // Without a context or a picture URI nothing is decoded, and the method ends in the
        // exception at the bottom.
        if (context != null && imagePictureUri != null) {
            ContentResolver contentResolver = context.getContentResolver();
            InputStream boundsStream = contentResolver != null ? contentResolver.openInputStream(imagePictureUri) : null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass only fills outWidth, outHeight and outMimeType without allocating
            // pixels, and its stream is closed straight after.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(boundsStream, null, options);
            IoUtils.closeSafely(boundsStream);
            String mimeType = options.outMimeType;
            int srcWidth = options.outWidth;
            int srcHeight = options.outHeight;
            Bitmap scaled = null;
            // A picture whose bounds could not be read reports sizes that are not positive, so
            // scaled stays null and no file is written.
            if (srcWidth > 0 && srcHeight > 0) {
                float aspectRatio = ((float) srcWidth) / ((float) srcHeight);
                // Scale the longer side down to at most 800px, keeping the aspect ratio
                int targetHeight = 800;
                // Examples: 4000x3000 is wider than tall, so targetHeight = 800 / 4000 * 3000 =
                // 600 and targetWidth = 800; 3000x4000 gives 600x800; 1000x1000 gives 800x800;
                // 500x300 is kept at 500x300.
                int targetWidth;
                if (srcHeight <= 800 && srcWidth <= 800) {
                    targetHeight = srcHeight;
                    targetWidth = srcWidth;
                } else if (aspectRatio < 1.0f) {
                    targetWidth = (int) (800 / ((float) srcHeight) * ((float) srcWidth));
                } else {
                    if (aspectRatio > 1.0f) {
                        targetHeight = (int) (800 / ((float) srcWidth) * ((float) srcHeight));
                    } else {
                        targetHeight = 800;
                    }
                    targetWidth = 800;
                }
                ContentResolver pixelResolver = context.getContentResolver();
                InputStream pixelStream = pixelResolver != null ? pixelResolver.openInputStream(imagePictureUri) : null;
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                int sampleSize;
                // The sample size starts as the smaller of the two rounded side ratios; for
                // 4000x3000 into 800x600 both ratios are 5, so it is 5.
                if (srcHeight <= targetHeight && srcWidth <= targetWidth) {
                    sampleSize = 1;
                } else {
                    sampleSize = Math.round(((float) srcHeight) / ((float) targetHeight));
                    int widthSample = Math.round(((float) srcWidth) / ((float) targetWidth));
                    if (sampleSize >= widthSample) {
                        sampleSize = widthSample;
                    }
                }
                float srcPixels = ((float) srcWidth) * ((float) srcHeight);
                // For 4000x3000 the limit is 800 * 600 * 2 = 960000, and 12000000 / 25 = 480000
                // already fits, so the loop below leaves the sample size at 5.
                float maxPixels = (float) (targetWidth * targetHeight * 2);
                // Grow the sample size until the decoded pixels fit in twice the target area
                while (srcPixels / ((float) (sampleSize * sampleSize)) > maxPixels) {
                    sampleSize++;
                }
                decodeOptions.inSampleSize = sampleSize;
                decodeOptions.inJustDecodeBounds = false;
                decodeOptions.inPurgeable = true;
                decodeOptions.inInputShareable = true;
                decodeOptions.inTempStorage = new byte[16384];
                Bitmap bitmap;
                // A failed decode, like a failed allocation of the target bitmap below, is logged
                // and treated as null, so the result is dropped instead of the throwable reaching
                // the subscriber directly.
                try {
                    bitmap = BitmapFactory.decodeStream(pixelStream, null, decodeOptions);
                } catch (Throwable th) {
                    AppLogger.error("Utils.runSafety", th);
                    bitmap = null;
                }
                IoUtils.closeSafely(pixelStream);
                try {
                    scaled = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                } catch (Throwable th) {
                    AppLogger.error("Utils.runSafety", th);
                    scaled = null;
                }
                if (bitmap != null && scaled != null) {
                    // After decoding, outWidth and outHeight hold the sampled size, so these
                    // factors stretch the decoded bitmap to exactly fill the target; for example,
                    // a 1000x750 decode into 800x600 gives 0.8 on both axes.
                    float scaleX = ((float) targetWidth) / ((float) decodeOptions.outWidth);
                    float scaleY = ((float) targetHeight) / ((float) decodeOptions.outHeight);
                    float centerX = ((float) targetWidth) / 2.0f;
                    float centerY = ((float) targetHeight) / 2.0f;
                    Matrix matrix = new Matrix();
                    // Scaling about the target centre while the bitmap is drawn centred on that
                    // same point keeps the picture centred after scaling.
                    matrix.setScale(scaleX, scaleY, centerX, centerY);
                    Canvas canvas = new Canvas(scaled);
                    canvas.setMatrix(matrix);
                    // Bitmap filtering smooths the downscale.
                    canvas.drawBitmap(bitmap, centerX - ((float) (bitmap.getWidth() / 2)), centerY - ((float) (bitmap.getHeight() / 2)), new Paint(Paint.FILTER_BITMAP_FLAG));
                    // The decoded bitmap is recycled once drawn; the target bitmap is recycled
                    // only after it has been written below.
                    bitmap.recycle();
                } else {
                    scaled = null;
                }
            }
            if (scaled != null) {
                // External app storage is preferred and the private app directory is the fallback;
                // if neither is available, no file is made.
                File externalFilesDir = context.getExternalFilesDir("propic");
                if (externalFilesDir == null) {
                    externalFilesDir = context.getDir("propic", 0);
                }
                File file;
                if (externalFilesDir == null) {
                    file = null;
                } else {
                    // Each compressed picture gets the next numeric file name
                    UriFileCopier.INSTANCE.setStartTime(UriFileCopier.INSTANCE.getStartTime() + 9);
                    String fileName = String.valueOf(UriFileCopier.INSTANCE.getStartTime());
                    // Only JPEG and PNG sources get an extension; any other type gets the bare
                    // number as its name.
                    if (mimeType != null && mimeType.equals("image/jpeg")) {
                        fileName = fileName + ".jpg";
                    }
                    if (mimeType != null && mimeType.equals("image/png")) {
                        fileName = fileName + ".png";
                    }
                    file = new File(externalFilesDir, fileName);
                    if (!file.exists()) {
                        try {
                            // A failed createNewFile is only logged; the FileOutputStream below
                            // still tries to open the file, and a failure there nulls the result.
                            file.createNewFile();
                        } catch (Throwable th) {
                            AppLogger.error("Utils.runSafety", th);
                        }
                    }
                }
                if (file != null) {
                    // JPEG is the default, so a source of any other type is written as JPEG.
                    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                    if (mimeType != null && mimeType.equals("image/jpeg")) {
                        compressFormat = Bitmap.CompressFormat.JPEG;
                    }
                    if (mimeType != null && mimeType.equals("image/png")) {
                        compressFormat = Bitmap.CompressFormat.PNG;
                    }
                    FileOutputStream fileOutputStream = null;
                    ByteArrayOutputStream byteArrayOutputStream = null;
                    int quality = 95;
                    try {
                        fileOutputStream = new FileOutputStream(file);
                        byteArrayOutputStream = new ByteArrayOutputStream();
                        // The bitmap is compressed into memory first, so its size can be checked
                        // before anything reaches the file.
                        scaled.compress(compressFormat, 95, byteArrayOutputStream);
                        // Lower the quality step by step until the output is at most 500 KB
                        while (byteArrayOutputStream.size() > 512000 && quality > 15) {
                            // The qualities tried are 95, 85, 75 and so on down to 15, which is at
                            // most nine encodes; at 15 the loop stops even if the output is still
                            // over 512000 bytes. PNG encoding ignores the quality value, so a
                            // large PNG runs every step without shrinking.
                            quality -= 10;
                            byteArrayOutputStream.reset();
                            scaled.compress(compressFormat, quality, byteArrayOutputStream);
                        }
                        byteArrayOutputStream.writeTo(fileOutputStream);
                    } catch (Exception e) {
                        // On a write error the file is dropped from the result, which leads to the
                        // exception below.
                        e.printStackTrace();
                        file = null;
                    } finally {
                        IoUtils.closeSafely(byteArrayOutputStream);
                        IoUtils.closeSafely(fileOutputStream);
                    }
                    scaled.recycle();
                    resultFile = file;
                }
            }
        }
        // Throwing here instead of emitting null sends the failure down the observer's error path.
        if (resultFile == null) {
            throw new Exception("compress picture failed, get file is null");
        }
        emitter.onNext(resultFile);
        emitter.onComplete();
    }

    public ImageCompressEmitter(FeedbackEditView feedbackEditView, FeedbackSelectedImage feedbackSelectedImage) {
        this.editView = feedbackEditView;
        this.selectedImage = feedbackSelectedImage;
    }
}
