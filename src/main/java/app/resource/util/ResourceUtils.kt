/*
 * Looks up colors, dimensions, drawables, bitmaps and strings by resource id through the
 * application context held by ListUtils. Any thrown error becomes a fallback of 0, 0f or null
 * instead of propagating. readRawResource opens a raw resource and hands the stream to readStream,
 * which turns any stream into a single string.
 */
package app.resource.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.dordenia.common.utils.IoUtils
import core.ListUtils
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

object ResourceUtils {
    // the names callers also use
    @JvmStatic fun getString2(@StringRes resId: Int): String? = getString(resId)
    @JvmStatic fun getDimension2(@DimenRes resId: Int): Float = getDimension(resId)
    @JvmStatic fun getDrawable2(@DrawableRes resId: Int): Drawable? = getDrawable(resId)
    @JvmStatic fun getColor2(@ColorRes resId: Int): Int = getColor(resId)

    @JvmStatic
    fun getColor(@ColorRes resId: Int): Int {
        return try {
            // API 23 added the overload that takes a Theme, and null resolves the color without
            // one; below that level the single-argument call is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ListUtils.application.applicationContext.resources.getColor(resId, null)
            } else {
                ListUtils.application.applicationContext.resources.getColor(resId)
            }
        } catch (throwable: Throwable) {
            // A missing id ends here, and 0 is fully transparent as an ARGB value, so callers
            // cannot tell a missing color from a transparent one.
            0
        }
    }

    @JvmStatic
    fun getDimension(@DimenRes resId: Int): Float {
        return try {
            // The value is already scaled to pixels for the display metrics, e.g. 8dp on a
            // density-2.0 screen gives 16.0.
            ListUtils.application.applicationContext.resources.getDimension(resId)
        } catch (throwable: Throwable) {
            0.0f
        }
    }

    @JvmStatic
    fun getDrawable(@DrawableRes resId: Int): Drawable? {
        return try {
            ResourcesCompat.getDrawable(ListUtils.application.applicationContext.resources, resId, null)
        } catch (throwable: Throwable) {
            null
        }
    }

    @JvmStatic
    fun getBitmap(@DrawableRes resId: Int): Bitmap? {
        return try {
            // decodeResource also returns null when the data cannot be decoded, so null can come
            // from either path.
            BitmapFactory.decodeResource(ListUtils.application.applicationContext.resources, resId)
        } catch (throwable: Throwable) {
            null
        }
    }

    @JvmStatic
    fun getString(@StringRes resId: Int): String? {
        return try {
            ListUtils.application.applicationContext.resources.getString(resId)
        } catch (ex: Throwable) {
            null
        }
    }

    @JvmStatic
    fun readRawResource(context: Context, resId: Int): String? {
        // Declared outside the try so that the finally block can close it even when opening or
        // reading fails.
        var ins: InputStream? = null
        try {
            ins = context.resources.openRawResource(resId)
            return ResourceUtils.readStream(ins)
        } catch (ex: Exception) {
            return null
        } finally {
            IoUtils.closeSafely(ins)
        }
    }

    @JvmStatic
    fun readStream(inStream: InputStream?): String? {
        if (inStream == null) return null

        var reader: InputStreamReader? = null
        var buffReader: BufferedReader? = null
        try {
            reader = InputStreamReader(inStream)
            buffReader = BufferedReader(reader)
            // readLine strips line terminators and lines are appended with no separator, so
            // content "a\nb" yields "ab", and an empty stream yields "".
            val sb = StringBuffer("")
            var lineTxt: String? = null
            while (true) {
                lineTxt = buffReader.readLine()
                if (lineTxt == null)
                    break;
                sb.append(lineTxt)
            }

            return sb.toString()
        } catch (ex: Exception) {
            return null
        } finally {
            // Closing the wrappers also closes inStream, so the caller's stream is closed when
            // this returns.
            IoUtils.closeSafely(buffReader)
            IoUtils.closeSafely(reader)
        }
    }
}
