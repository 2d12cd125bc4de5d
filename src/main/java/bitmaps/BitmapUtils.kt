package bitmaps

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

/** Prepares a screenshot for sharing: an opaque copy, scaled down to a size the share SDKs take. */
object BitmapUtils {
    private const val MAX_SIDE = 1920

    /** The bitmap drawn over white, so transparent parts don't turn black in the shared PNG. */
    @JvmStatic
    fun decorate(activity: Activity, bitmap: Bitmap): Bitmap {
        val filled = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(filled).apply {
            drawColor(Color.WHITE)
            drawBitmap(bitmap, 0f, 0f, null)
        }
        return filled
    }

    /** The bitmap scaled so its longer side is at most MAX_SIDE pixels; a smaller one is returned as it is. */
    @JvmStatic
    fun compress(bitmap: Bitmap): Bitmap {
        val side = maxOf(bitmap.width, bitmap.height)
        if (side <= MAX_SIDE) return bitmap
        val scale = MAX_SIDE.toFloat() / side
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
    }
}
