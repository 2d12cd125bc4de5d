/*
 * Groups helpers for a payment result string, Triple-DES, a shared cache manager and a stored
 * token. parseAlipayResult turns the result string into a map and falls back to a cancel-status
 * map if parsing throws. The two DESede methods run CBC with PKCS5 padding, taking the IV from
 * CipherUtils. getCacheManager builds one CacheStore and cache manager and keeps them in static
 * fields. saveUmidToken writes a transformed token into shared preferences.
 */
package app.utils

import android.content.Context
import app.cache.CacheManager
import app.pay.PayContext
import app.paylog.PayLogger
import app.store.CacheStore
import com.alipay.sdk.app.c_2
import com.amap.api.col._3l.g4_2
import com.amap.api.col._3l.w6_2
import app.report.ArrayUtils
import com.dordenia.common.utils.ChartUtils
import java.util.HashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Pieces of the Alipay SDK (result parsing, DESede, its rpc holder, the umid token store) that were merged into AppUtils.
 * Nothing in the program calls them; they need the SDK's obfuscated internals (PayContext, PayLogger, CipherUtils,
 * SharedPrefUtils, CacheManager/CacheStore, w6_2.a/b, g4_2).
 */
object AlipaySdkPieces {
    fun parseAlipayResult(application: PayContext?, data: String?): Map<String, String> {
        // The fallback map holds the canceled status code and memo with an empty result. It is
        // returned only when parseResultMap throws, after the exception is logged.
        val alipay = c_2.a(c_2.CANCELED.a)
        val result: MutableMap<String, String> = HashMap()
        result["resultStatus"] = alipay.a.toString()
        result["memo"] = alipay.b
        result["result"] = ""

        try {
            return parseResultMap(data)
        } catch (e: Throwable) {
            PayLogger.logException(application, "biz", "FormatResultEx", e)
            return result
        }
    }

    /**
     * Any failure gives null: a null key (through key!!), a key length DESede rejects, or a bad
     * IV. Key bytes come from Kotlin's default UTF-8 toByteArray.
     */
    fun encryptDesede(key: String?, data: ByteArray?, iv: String?): ByteArray? {
        return try {
            val keySpec = SecretKeySpec(key!!.toByteArray(), "DESede")
            val cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            val ivSpec = IvParameterSpec(CipherUtils.createIv(cipher, iv))
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
            cipher.doFinal(data)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Decrypting needs the same key and iv strings used for encryption, since both the key spec
     * and the IV are rebuilt from them. Wrong padding yields null.
     */
    fun decryptDesede(key: String?, data: ByteArray?, iv: String?): ByteArray? {
        return try {
            val keySpec = SecretKeySpec(key!!.toByteArray(), "DESede")
            val cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            val ivSpec = IvParameterSpec(CipherUtils.createIv(cipher, iv))
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            cipher.doFinal(data)
        } catch (e: Exception) {
            null
        }
    }

    fun getCacheManager(context: Context?, cacheDirPath: String?): CacheManager? {
        if (context == null) { return null }
        // The outer check is unsynchronized, so the lock only makes sure CacheStore is built once.
        // cacheDirPath is used only on that first build.
        if (ChartUtils.cacheManager == null) {
            val store = synchronized(CacheStore::class.java) {
                if (CacheStore.instance == null) {
                    CacheStore.instance = CacheStore(context, cacheDirPath)
                }
                CacheStore.instance
            }
            ChartUtils.cacheStore = store
            ChartUtils.cacheManager = ChartUtils()
        }
        return ChartUtils.cacheManager
    }

    /**
     * Volatile so a value set on one thread is seen by readers on others.
     */
    @Volatile
    var adConfig: g4_2? = null

    @Synchronized
    fun saveUmidToken(context: Context?, token: String?) {
        if (ArrayUtils.isEmpty("xxxwww_v2") || ArrayUtils.isEmpty("umidtk") || context == null) { return }
        // Every failure is swallowed, so a token that could not be stored leaves no trace for the
        // caller.
        try {
            val d = w6_2.b(w6_2.a(), token)
            SharedPrefUtils.save(context, "xxxwww_v2", HashMap<String, String>().apply {
                put("umidtk", d)
            })
        } catch (ignored: Throwable) { }
    }

}
