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

/**
 * Decodes the picture behind the selected image's URI, scales it to fit 800 px, saves it under the
 * app's "propic" directory and emits that file once. Decoding and file writes block, so subscribe
 * off the main thread. Every path that yields no file ends in an exception, which reaches the
 * error consumer.
 */
public final class ImageCompressEmitter implements ObservableOnSubscribe<File> {
    public final FeedbackEditView editView;
    public final FeedbackSelectedImage selectedImage;

    @Override
    public final void subscribe(ObservableEmitter<File> emitter) throws Exception {
        View it = editView;
        FeedbackSelectedImage param = selectedImage;
        int defaultValue = FeedbackEditView.DEFAULT_VALUE;
        Context context = it.getContext();
        Uri imagePictureUri = param.getImagePictureUri();
        File file2 = null;
        if (context != null && imagePictureUri != null) {
            ContentResolver contentResolver = context.getContentResolver();
            InputStream openInputStream = contentResolver != null ? contentResolver.openInputStream(imagePictureUri) : null;
            // A bounds-only decode reads size and MIME type without allocating pixels. It consumes
            // the stream, so a second one is opened for the real decode.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(openInputStream, null, options);
            IoUtils.closeSafely(openInputStream);
            String str = options.outMimeType;
            int i2 = options.outWidth;
            int i3 = options.outHeight;
            Bitmap bitmap2 = null;
            // Without a positive size nothing is decoded and the method throws at the end.
            if (i2 > 0 && i3 > 0) {
                float f2 = ((float) i2) / ((float) i3);
                // Scale the longer side down to at most 800px, keeping the aspect ratio
                int targetHeight = 800;
                int targetWidth;
                if (i3 <= 800 && i2 <= 800) {
                    targetHeight = i3;
                    targetWidth = i2;
                } else if (f2 < 1.0f) {
                    targetWidth = (int) (800 / ((float) i3) * ((float) i2));
                } else {
                    if (f2 > 1.0f) {
                        targetHeight = (int) (800 / ((float) i2) * ((float) i3));
                    } else {
                        targetHeight = 800;
                    }
                    targetWidth = 800;
                }
                ContentResolver contentResolver2 = context.getContentResolver();
                InputStream openInputStream2 = contentResolver2 != null ? contentResolver2.openInputStream(imagePictureUri) : null;
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                int sampleSize;
                if (i3 <= targetHeight && i2 <= targetWidth) {
                    sampleSize = 1;
                } else {
                    // The smaller of the two ratios is kept so both decoded sides stay roughly at
                    // or above their targets.
                    sampleSize = Math.round(((float) i3) / ((float) targetHeight));
                    int roundToInt2 = Math.round(((float) i2) / ((float) targetWidth));
                    if (sampleSize >= roundToInt2) {
                        sampleSize = roundToInt2;
                    }
                }
                // Example: 4000 by 3000 to 800 by 600 gives sample 5. 12,000,000 / 25 = 480,000
                // pixels, under the 960,000 limit, so it stays 5.
                float f3 = ((float) i2) * ((float) i3);
                float f4 = (float) (targetWidth * targetHeight * 2);
                // Grow the sample size until the decoded pixels fit in twice the target area
                while (f3 / ((float) (sampleSize * sampleSize)) > f4) {
                    sampleSize++;
                }
                // The decoder rounds sample sizes down to a power of two, so 5 decodes at 4 (1000
                // by 750). The scale below therefore uses the decoded size.
                options2.inSampleSize = sampleSize;
                options2.inJustDecodeBounds = false;
                options2.inPurgeable = true;
                options2.inInputShareable = true;
                options2.inTempStorage = new byte[16384];
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(openInputStream2, null, options2);
                } catch (Throwable th) {
                    AppLogger.error("Utils.runSafety", th);
                    bitmap = null;
                }
                IoUtils.closeSafely(openInputStream2);
                try {
                    bitmap2 = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                } catch (Throwable th2) {
                    AppLogger.error("Utils.runSafety", th2);
                    bitmap2 = null;
                }
                if (bitmap != null && bitmap2 != null) {
                    // Scaling about the centre after centring the decoded bitmap makes it fill the
                    // target canvas, e.g. 1000 by 750 times 0.8.
                    float f5 = ((float) targetWidth) / ((float) options2.outWidth);
                    float f6 = ((float) targetHeight) / ((float) options2.outHeight);
                    float f7 = ((float) targetWidth) / 2.0f;
                    float f8 = ((float) targetHeight) / 2.0f;
                    Matrix matrix = new Matrix();
                    matrix.setScale(f5, f6, f7, f8);
                    Canvas canvas = new Canvas(bitmap2);
                    canvas.setMatrix(matrix);
                    // Flag 2 is bitmap filtering, which smooths the downscale.
                    canvas.drawBitmap(bitmap, f7 - ((float) (bitmap.getWidth() / 2)), f8 - ((float) (bitmap.getHeight() / 2)), new Paint(2));
                    bitmap.recycle();
                } else {
                    bitmap2 = null;
                }
            }
            if (bitmap2 != null) {
                File externalFilesDir = context.getExternalFilesDir("propic");
                // Falls back to the app's private internal directory when external storage is
                // unavailable.
                if (externalFilesDir == null) {
                    externalFilesDir = context.getDir("propic", 0);
                }
                File file;
                if (externalFilesDir == null) {
                    file = null;
                } else {
                    // Each compressed picture gets the next numeric file name
                    UriFileCopier.INSTANCE.setStartTime(UriFileCopier.INSTANCE.getStartTime() + 9);
                    String valueOf = String.valueOf(UriFileCopier.INSTANCE.getStartTime());
                    // Types other than JPEG and PNG get no extension and are written as JPEG.
                    if (str != null && str.equals("image/jpeg")) {
                        valueOf = valueOf + ".jpg";
                    }
                    if (str != null && str.equals("image/png")) {
                        valueOf = valueOf + ".png";
                    }
                    file = new File(externalFilesDir, valueOf);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (Throwable th) {
                            AppLogger.error("Utils.runSafety", th);
                        }
                    }
                }
                if (file != null) {
                    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                    if (str != null && str.equals("image/jpeg")) {
                        compressFormat = Bitmap.CompressFormat.JPEG;
                    }
                    if (str != null && str.equals("image/png")) {
                        compressFormat = Bitmap.CompressFormat.PNG;
                    }
                    FileOutputStream fileOutputStream = null;
                    ByteArrayOutputStream byteArrayOutputStream = null;
                    int i6 = 95;
                    try {
                        fileOutputStream = new FileOutputStream(file);
                        byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap2.compress(compressFormat, 95, byteArrayOutputStream);
                        // Lower the quality step by step until the output is at most 500 KB
                        while (byteArrayOutputStream.size() > 512000 && i6 > 15) {
                            i6 -= 10;
                            byteArrayOutputStream.reset();
                            bitmap2.compress(compressFormat, i6, byteArrayOutputStream);
                        }
                        byteArrayOutputStream.writeTo(fileOutputStream);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        file = null;
                    } finally {
                        IoUtils.closeSafely(byteArrayOutputStream);
                        IoUtils.closeSafely(fileOutputStream);
                    }
                    bitmap2.recycle();
                    file2 = file;
                }
            }
        }
        if (file2 == null) {
            throw new Exception("compress picture failed, get file is null");
        }
        emitter.onNext(file2);
        emitter.onComplete();
    }

    public ImageCompressEmitter(FeedbackEditView feedbackEditView, FeedbackSelectedImage feedbackSelectedImage) {
        this.editView = feedbackEditView;
        this.selectedImage = feedbackSelectedImage;
    }
}
