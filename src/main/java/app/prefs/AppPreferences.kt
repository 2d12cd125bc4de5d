/*
 * Gives the app process-wide static access to one lazily built SafePreferences store through the
 * companion object. Every accessor first fetches the singleton through getInstance, then works on
 * its SharedPreferences either directly or through SafePreferences.getString and putValue. Most
 * accessors swallow any throwable: reads fall back to the caller's default, and writes return
 * false instead of the result of a synchronous commit. Integer arrays are read back from one
 * delimited string.
 */
package app.prefs

import android.text.TextUtils
import core.ListUtils
import app.report.ArrayUtils

class AppPreferences private constructor() {
    /**
     * Built once, when the singleton is constructed; storage and every companion accessor reach
     * this same object.
     */
    val store: SafePreferences = SafePreferences(ListUtils.application.applicationContext, null)
    val storage: SafePreferences get() = store

    //
    // accessor -- provide unified access to preferences
    //
    // usage: AppPreferences.getString(key, default)
    //
    companion object {
        /**
         * Volatile so that a thread which skips the lock in getInstance still sees a fully
         * published instance.
         */
        @Volatile
        private var INSTANCE: AppPreferences? = null

        fun getInstance(): AppPreferences {
            // Double-checked locking: the unlocked read is the fast path, and the second check
            // inside the lock keeps two racing threads from building two instances.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AppPreferences().also { INSTANCE = it }
            }
        }
        fun current(): AppPreferences = getInstance()

        // the names callers reach these accessors by
        val accessor get() = this
        /**
         * Each alias returns the companion itself, so AppPreferences.prefs.getString(k, d) is the
         * same call as AppPreferences.getString(k, d); this getter is renamed on the JVM because
         * its default name would clash with getInstance().
         */
        @get:JvmName("instanceAccessor") val instance get() = this
        val preferences get() = this
        val prefs get() = this
        val settings get() = this
        val shared get() = this
        val store get() = this
        val storage get() = this
        val longPrefs get() = this
        fun getAppString(key: String?, default: String?): String? = getString(key, default)
        /** an editor of the app's preferences (the accessor chains above end here) */
        fun edit(): android.content.SharedPreferences.Editor = getInstance().store.prefs.edit()

        // store data with preferences
        fun putBoolean(key: String?, value: Boolean): Boolean {
            return getInstance().store.putValue(key, value)
        }
        fun putInt(key: String?, value: Int): Boolean {
            return getInstance().store.putValue(key, value)
        }
        fun putLong(key: String?, value: Long): Boolean {
            return getInstance().store.putValue(key, value)
        }
        fun putString(key: String?, value: String?): Boolean {
            val store = getInstance().store
            // A null value is rejected here, so it never reaches putValue, where null would remove
            // the key.
            if (value == null) {
                return false
            }
            return store.putValue(key, value)
        }

        // retrieve data from preferences
        fun getBoolean(key: String?, default: Boolean): Boolean {
            val store = getInstance().store
            try {
                return store.prefs.getBoolean(key, default)
            }
            catch (e: Throwable) {
                // ignored
            }
            return default
        }
        fun getInt(key: String?, default: Int): Int {
            val store = getInstance().store
            if (key == null) {
                return default
            }
            try {
                // SharedPreferences throws ClassCastException when the key holds a non-int value;
                // the catch turns that into the default.
                return store.prefs.getInt(key, default)
            }
            catch (e: Throwable) {
                // errors and allocation failures are bypassed
                return default
            }
        }
        fun getIntArray(key: String?): IntArray? {
            val store = getInstance().store
            if (key == null) {
                return null
            }
            try {
                val textEncoded = store.getString(key, null) ?: return null
                // Entries equal to #`null`# become 0, and every other entry goes to
                // ArrayUtils.parseIntOr with 0 as the fallback.
                val arrayText = TextUtils.split(textEncoded, "#`,`#")
                return IntArray(arrayText.size) {
                    if (TextUtils.equals(arrayText[it], "#`null`#")) {
                        0
                    }
                    else {
                        ArrayUtils.parseIntOr(arrayText[it], 0)
                    }
                }
            }
            catch (e: Throwable) {
                // A missing key already returns null at the elvis above; this catch covers any
                // other failure while building the array.
                return null
            }
        }
        fun getLong(key: String?, default: Long): Long {
            val store = getInstance().store
            if (key == null) {
                return default
            }
            try {
                return store.prefs.getLong(key, default)
            }
            catch (e: Throwable) {
                // errors and allocation failures are bypassed
                return default
            }
        }
        fun getLongOrZero(key: String?): Long {
            return getLong(key, 0L)
        }
        fun getString(key: String?, default: String?): String? {
            return getInstance().store.getString(key, default)
        }

        // delete preference
        fun remove(key: String?): Boolean {
            val store = getInstance().store
            try {
                val editor = store.prefs.edit()
                editor.remove(key)
                // commit writes synchronously and returns whether the change reached storage;
                // false is also returned when editing throws.
                return editor.commit()
            }
            catch (e: Throwable) {
                // ignored
            }
            return false
        }
    }
}
