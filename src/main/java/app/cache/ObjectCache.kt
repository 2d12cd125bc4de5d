package app.cache

import app.log2.AppLogger
import app.report.ArrayUtils
import io.paperdb.Book
import io.paperdb.Paper

/**
 * The app's object cache: Paper book "paper_db_objects" (weather, tokens, profiles, configs).
 * A value that can't be read back is deleted and reads as null.
 */
object ObjectCache {
    val paperBook: Book
        get() = Paper.book("paper_db_objects")

    fun readCache(key: String, valueType: Any?): Any? {
        try {
            return paperBook.read(key, valueType)
        } catch (e: Throwable) {
            AppLogger.errorWithThrowable("CacheManager", e)
        }
        try {
            paperBook.delete(key)
        } catch (ignored: Throwable) {
            ArrayUtils.handleError(ignored)
        }
        return null
    }

    fun getObject(cacheKey: String): Any? = getCachedObject(cacheKey)

    fun getCachedObject(cacheKey: String): Any? {
        return readCache(cacheKey, null)
    }

    /** A null value deletes the entry. */
    fun writeCache(cacheKey: String, data: Any?) {
        if (data != null) {
            try {
                paperBook.write(cacheKey, data)
            } catch (ignored: Throwable) {
                ArrayUtils.handleError(ignored)
            }
        } else {
            try {
                paperBook.delete(cacheKey)
            } catch (ignored: Throwable) {
                ArrayUtils.handleError(ignored)
            }
        }
    }

    /** The name the operator data handler stores its lists by. */
    fun put(cacheKey: String, data: Any?) = writeCache(cacheKey, data)
}
