package app.report

import android.net.Uri
import android.util.Base64
import android.text.TextUtils
import androidx.core.content.FileProvider
import app.log2.AppLogger
import core.ListUtils
import java.io.File
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/** Parsing and small collection helpers: an unparsable or null value gives the default. */
object ArrayUtils {
    /** the solar-to-lunar converter */
    @JvmField val lunarConverter = app.lunar.LunarConverter

    @JvmStatic @JvmOverloads fun parseInt(value: String?, default: Int = 0): Int = value?.trim()?.toIntOrNull() ?: default
    @JvmStatic fun parseIntOrDefault(value: String?, default: Int): Int = parseInt(value, default)
    @JvmStatic fun parseIntOr(value: String?, default: Int): Int = parseInt(value, default)
    @JvmStatic @JvmOverloads fun toIntOrDefault(value: String?, default: Int = 0): Int = parseInt(value, default)
    @JvmStatic @JvmOverloads fun toInt(value: String?, default: Int = 0): Int = parseInt(value, default)
    @JvmStatic @JvmOverloads fun parseFloat(value: String?, default: Float = 0f): Float = value?.trim()?.toFloatOrNull() ?: default
    @JvmStatic @JvmOverloads fun parseDouble(value: String?, default: Double = 0.0): Double = value?.trim()?.toDoubleOrNull() ?: default
    @JvmStatic @JvmOverloads fun toDouble(value: String?, default: Double = 0.0): Double = parseDouble(value, default)

    @JvmStatic fun isEmpty(text: CharSequence?): Boolean = TextUtils.isEmpty(text)

    @JvmStatic fun <T> toArrayList(items: Array<T>): ArrayList<T> = arrayListOf(*items)
    @JvmStatic fun <T> toArrayList(item: T): ArrayList<T> = arrayListOf(item)
    @JvmStatic fun <T> newArrayList(vararg items: T): ArrayList<T> = arrayListOf(*items)
    @JvmStatic fun <T> asList(vararg items: T): List<T> = listOf(*items)
    @JvmStatic fun <T> singletonList(item: T): List<T> = listOf(item)

    /** Logs a swallowed error; toFailure also answers the failed result (false). */
    @JvmStatic fun printError(throwable: Throwable?) = AppLogger.e("Utils.runSafety", throwable)
    @JvmStatic fun handleError(throwable: Throwable?) = printError(throwable)
    @JvmStatic fun handleFailure(throwable: Throwable?) = printError(throwable)
    @JvmStatic fun toFailure(throwable: Throwable?): Boolean { printError(throwable); return false }

    /** A file of that name in the app's cache folder (external when there is one). */
    @JvmStatic fun getCacheFile(name: String): File? {
        val context = ListUtils.application
        return File(context.externalCacheDir ?: context.cacheDir ?: return null, name)
    }

    /** The file as a content uri of the app's file provider, for camera and crop apps. */
    @JvmStatic fun toUri(file: File?): Uri? = file?.let {
        FileProvider.getUriForFile(ListUtils.application, ListUtils.application.packageName + ".commonFileProvider", it)
    }

    /** Whether sign (Base64) is the pay server's RSA signature (SHA1withRSA) of content under publicKey (Base64 X.509); a key or signature that is not one fails the check. */
    @JvmStatic fun verifySignature(content: String?, sign: String?, publicKey: String?): Boolean = try {
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)))
        Signature.getInstance("SHA1WithRSA").run { initVerify(key); update(content!!.toByteArray()); verify(Base64.decode(sign, Base64.NO_WRAP)) }
    } catch (e: Exception) {
        false
    }
}
