/*
 * Turns an image into a small file in an app-private "propic" directory and hands that file, or
 * null, to a listener. The image can come from a content picker, from a camera shot saved to a
 * temporary cache file, or from a 1:1 crop. All three launchers are registered when the helper is
 * constructed and all feed processImage. That method reads the image bounds, names an output file,
 * then copies the image as-is or scales it to fit 200 px and recompresses it toward 200 KB. The
 * temporary camera file is deleted both at construction and after every processing run.
 */
package com.zalnevan.uc.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import core.ListUtils
import com.dordenia.common.utils.ChartUtils
import util.UriFileCopier
import app.log2.AppLogger
import app.report.ArrayUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt

class JBUserCenterPLHelper constructor(mActivity: FragmentActivity) {

    // 清理上次遗留的临时图片
    val tempFile: File? = ArrayUtils.getCacheFile("jb_temp_photo_pic").also { file ->
        if (file != null) {
            // Removes a photo left from an earlier session. Any error is swallowed and the result
            // is ignored.
            runCatching { file.exists() && file.isFile && file.delete() }
        }
    }
    /**
     * The camera writes into this Uri, and the TakePicture callback reads it back. It is null
     * whenever no cache file could be obtained.
     */
    val tempUri: Uri? = ArrayUtils.toUri(tempFile)
    var compressImage: Boolean = true
    var active: Boolean = true
    var pictureReadyListener: OnPictureReadyListener? = null
    /**
     * The picker yields null when the user cancels; processImage then reports a null file to the
     * listener.
     */
    val getContentLauncher = mActivity.registerForActivityResult(ActivityResultContracts.GetContent()) {
        processImage(it)
    }
    val takePictureLauncher = mActivity.registerForActivityResult(ActivityResultContracts.TakePicture()) {
        // A failed or cancelled shot never reaches processImage, so the listener is not called.
        if (it) {
            processImage(tempUri)
        }
    }
    val cropLauncher = mActivity.registerForActivityResult(JBUserCropPictureContract()) {
        processImage(it)
    }
    /**
     * The input Uri serves both as the image to crop and as the place the cropper writes its
     * result.
     */
    class JBUserCropPictureContract : ActivityResultContract<Uri, Uri?>() {

        /**
         * Remembered by createIntent so that parseResult can return it. This state lives on the
         * contract instance between those two calls.
         */
        var outputUri: Uri? = null

        fun isLenovoDevice(): Boolean = Build.MANUFACTURER?.lowercase()?.let {
            it.isNotEmpty() && it.contains("lenovo")
        } ?: false

        override fun createIntent(context: Context, input: Uri): Intent {
            outputUri = input
            val intent = Intent("com.android.camera.action.CROP")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            intent.setDataAndType(input, "image/*")
            // The cropper overwrites the input Uri. Its 200x200 output matches the 200 px edge
            // used later in processImage.
            intent.putExtra("output", input)
            intent.putExtra("crop", "true")
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
            intent.putExtra("outputX", 200)
            intent.putExtra("outputY", 200)
            intent.putExtra("scale", true)
            // 兼容联想手机构造神的代码
            val lenovo = if (isLenovoDevice()) true else false
            // Only on Lenovo devices is the cropped bitmap requested inline in the result extras.
            // parseResult reads it back from the "data" extra.
            intent.putExtra("return-data", lenovo)
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            intent.putExtra("noFaceDetection", true)
            return intent
        }

        /**
         * Any result code other than RESULT_OK gives null. Otherwise the result is the remembered
         * output Uri, or on Lenovo devices a cache file holding the returned bitmap.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            if (Activity.RESULT_OK == resultCode) {
                // 兼容联想手机构造神的代码
                if (isLenovoDevice()) {
                    val bitmap = intent?.extras?.getParcelable<Bitmap>("data")
                    if (bitmap != null) {
                        val tempFile = ArrayUtils.getCacheFile("crop_temp")
                        if (tempFile != null && tempFile.exists()) {
                            runCatching { if (tempFile.exists() && tempFile.isFile) tempFile.delete() }
                        }
                        UriFileCopier.run {
                            // run is inline, so this return exits parseResult itself and falls
                            // back to the output Uri.
                            if (tempFile == null) return outputUri
                            var stream: ByteArrayOutputStream? = null
                            var outStream: FileOutputStream? = null
                            var result: Any? = null
                            try {
                                stream = ByteArrayOutputStream()
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                                outStream = FileOutputStream(tempFile)
                                outStream.write(stream.toByteArray())
                                stream.flush()
                                outStream.flush()
                                result = tempFile
                            } catch (e: IOException) {
                                // 写入失败时使用原始输出地址
                            } finally {
                                ChartUtils.closeQuietly(outStream)
                                ChartUtils.closeQuietly(stream)
                            }
                            // result is set only after the whole write succeeds. After an
                            // IOException the code falls through to the original output Uri.
                            if (result != null) {
                                return ArrayUtils.toUri(tempFile)
                            }
                        }
                    }
                }
                return outputUri
            }
            return null
        }
    }

    interface OnPictureReadyListener {
        fun onPictureReady(output: File?)
    }

    /**
     * Calls the listener exactly once, with null when the Uri is null or when processing fails. It
     * then deletes the temporary camera file, whichever launcher supplied the Uri.
     */
    fun processImage(uri: Uri?) {
        val appContext = ListUtils.application.applicationContext
        var output: File? = null
        uri?.let { mUri ->
            val iS = appContext.contentResolver?.openInputStream(mUri)
            val bfo = BitmapFactory.Options()
            // A bounds-only decode reads the size and mime type without allocating pixels. It
            // consumes the stream, so a second stream is opened later for the real decode.
            bfo.inJustDecodeBounds = true
            BitmapFactory.decodeStream(iS, null, bfo)
            ChartUtils.closeQuietly(iS)
            val mimeType = bfo.outMimeType
            // External app storage is preferred; the private app directory is the fallback.
            val parentFile = appContext.getExternalFilesDir("propic")
                ?: appContext.getDir("propic", Context.MODE_PRIVATE)
            if (parentFile != null) {
                // Each call advances the shared counter by 9 and uses it as the file name. The
                // extension is added only for JPEG or PNG: a counter of 1000 becomes "1009.jpg",
                // and other types get no extension.
                UriFileCopier.startTime += 9
                var fileName = UriFileCopier.startTime.toString()
                if (mimeType != null && mimeType == "image/jpeg") {
                    fileName += ".jpg"
                }
                if (mimeType != null && mimeType == "image/png") {
                    fileName += ".png"
                }
                output = File(parentFile, fileName)
                // A failure to create the file is only logged, and processing continues.
                if (output?.exists() == false) {
                    try {
                        output?.createNewFile()
                    } catch (e: Throwable) {
                        AppLogger.e("Utils.runSafety", e)
                    }
                }
            } else {
                output = null
            }
            output?.run {
                // With active off, the image is copied byte for byte with no scaling, and the
                // output file is kept.
                if (active.not()) {
                    UriFileCopier.copyUriToFile(mUri, this)
                    return@run
                }
                val outWidth = bfo.outWidth
                val outHeight = bfo.outHeight
                var result: Bitmap? = null

                // If the bounds are unknown, result stays null and output becomes null.
                if (outWidth > 0 && outHeight > 0) {
                    var outWidth1 = outWidth
                    var outHeight1 = outHeight
                    val proportion = (1.0f * outWidth) / outHeight
                    val demandMaxEdge = 200
                    // Fits the longest edge to 200 and keeps the aspect ratio. For example,
                    // 800x400 gives a proportion of 2 and so 200x100. Images already within 200
                    // keep their size.
                    if (outHeight > demandMaxEdge || outWidth > demandMaxEdge) {
                        if (proportion < 1) {
                            outHeight1 = demandMaxEdge
                            outWidth1 = (demandMaxEdge / outHeight.toFloat() * outWidth).toInt()
                        } else if (proportion > 1) {
                            outWidth1 = demandMaxEdge
                            outHeight1 = (demandMaxEdge / outWidth.toFloat() * outHeight).toInt()
                        } else {
                            outWidth1 = demandMaxEdge
                            outHeight1 = demandMaxEdge
                        }
                    }
                    val iS2 = appContext.contentResolver?.openInputStream(mUri)
                    val bfo2 = BitmapFactory.Options()
                    var inSampleSize = 1
                    // Starts from the smaller of the two rounded ratios. For 800x400 scaled to
                    // 200x100, both ratios are 4, so the sample size is 4.
                    if (outHeight > outHeight1 || outWidth > outWidth1) {
                        val ratioH = (outHeight.toFloat() / outHeight1).roundToInt()
                        val ratioW = (outWidth.toFloat() / outWidth1).roundToInt()
                        inSampleSize = if (ratioH >= ratioW) ratioW else ratioH
                    }
                    val demandArea = outWidth1 * outHeight1
                    val lastArea = outWidth.toFloat() * outHeight
                    // Raises the sample size until the decoded area is at most twice the target
                    // area. For 800x400, 320000/16 = 20000 is within 40000, so the size stays 4.
                    while (lastArea / (inSampleSize * inSampleSize) > (demandArea * 2).toFloat()) {
                        inSampleSize++
                    }
                    bfo2.inSampleSize = inSampleSize
                    bfo2.inJustDecodeBounds = false
                    bfo2.inPurgeable = true
                    bfo2.inInputShareable = true
                    bfo2.inTempStorage = ByteArray(1024 * 16)
                    val source: Bitmap? = try {
                        BitmapFactory.decodeStream(iS2, null, bfo2)
                    } catch (e: Throwable) {
                        AppLogger.e("Utils.runSafety", e)
                        null
                    }
                    ChartUtils.closeQuietly(iS2)
                    val target: Bitmap? = try {
                        // The target has exactly the computed size, so the result is always
                        // outWidth1 by outHeight1.
                        Bitmap.createBitmap(outWidth1, outHeight1, Bitmap.Config.ARGB_8888)
                    } catch (e: Throwable) {
                        AppLogger.e("Utils.runSafety", e)
                        null
                    }
                    with(target) {
                        if (source != null && this != null) {
                            // 计算比例
                            val scaleX = (1f * outWidth1) / bfo2.outWidth
                            val scaleY = (1f * outHeight1) / bfo2.outHeight
                            // 取得想要缩放的matrix参数
                            val matrix = Matrix().also {
                                it.setScale(
                                    scaleX,
                                    scaleY,
                                    outWidth1 / 2f,
                                    outHeight1 / 2f
                                )
                            }
                            // 得到缩放后的图片
                            with(Canvas(this)) {
                                setMatrix(matrix)
                                // Centres the decoded bitmap on the target. The matrix then scales
                                // around the target's centre, so the drawn image fills the whole
                                // target.
                                val srcCenterX = (outWidth1 / 2f - source.width / 2)
                                val srcCenterY = (outHeight1 / 2f - source.height / 2)
                                drawBitmap(
                                    source,
                                    srcCenterX,
                                    srcCenterY,
                                    Paint(Paint.FILTER_BITMAP_FLAG)
                                )
                            }
                            // Only the scaled target is kept; the decoded source is released once
                            // drawn.
                            source.recycle()
                            result = this
                        }
                    }
                }
                if (result != null) {
                    // 200KB / 204800b
                    val limitSize = 1024 * 200
                    // Output is JPEG unless the source was PNG.
                    var compressFormat = Bitmap.CompressFormat.JPEG
                    if (mimeType != null && mimeType == "image/jpeg") {
                        compressFormat = Bitmap.CompressFormat.JPEG
                    }
                    if (mimeType != null && mimeType == "image/png") {
                        compressFormat = Bitmap.CompressFormat.PNG
                    }
                    var fileOutputStream: FileOutputStream? = null
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    var quality = 95
                    try {
                        fileOutputStream = FileOutputStream(this)
                        result?.compress(compressFormat, quality, byteArrayOutputStream)
                        // Quality steps 95, 85, and so on down to 15, stopping at the first
                        // encoding within 200 KB. Only the last encoding is written. PNG encoding
                        // ignores quality, so a PNG is written after the first pass regardless of
                        // its size.
                        while (byteArrayOutputStream.size() > limitSize && quality > 15) {
                            quality -= 10
                            byteArrayOutputStream.reset()
                            result?.compress(compressFormat, quality, byteArrayOutputStream)
                        }
                        byteArrayOutputStream.writeTo(fileOutputStream)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // On a write error the listener receives null, even though the file may
                        // already exist on disk.
                        output = null
                    } finally {
                        ChartUtils.closeQuietly(byteArrayOutputStream)
                        ChartUtils.closeQuietly(fileOutputStream)
                    }
                    // Frees the scaled bitmap, because its bytes are already on disk.
                    result?.recycle()
                } else {
                    output = null
                }
            }
        }
        pictureReadyListener?.onPictureReady(output)
        tempFile.let { file ->
            if (file != null) {
                // Deletes the camera file so the next shot starts from a missing file.
                runCatching { if (file.exists() && file.isFile) file.delete() }
            }
        }
    }
}
