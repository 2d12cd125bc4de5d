/*
 * Wraps one SharedPreferences file with null-key guards and catch-all error handling, so reads
 * fall back to a default and writes report failure as false.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class SafePreferences(context: Context, instance: String?) {
    /**
     * A null or empty instance name selects the default preferences file; any other name opens
     * that private named file.
     */
    val prefs: SharedPreferences = if (instance.isNullOrEmpty()) {
        PreferenceManager.getDefaultSharedPreferences(context)
    }
    else {
        context.getSharedPreferences(instance, Context.MODE_PRIVATE)
    }
    val preferences: SharedPreferences get() = prefs

    fun getString(key: String?, default: String?): String? {
        if (key == null) {
            return default
        }
        return try {
            // A value of another type under the key makes getString throw ClassCastException, and
            // the catch returns default.
            prefs.getString(key, default) ?: default
        }
        catch(e: Throwable) {
            // errors and allocation failures are bypassed
            default
        }
    }

    fun putValue(key: String?, value: Any?): Boolean {
        if (key == null) {
            return false
        }
        return try {
            val editor = prefs.edit()
            // The type chain picks the matching typed setter; any other type, null or Double
            // included, removes the key, so putValue(k, 2.5) deletes k and still returns commit's
            // result.
            if (value is String) {
                editor.putString(key, value)
            }
            else if (value is Int) {
                editor.putInt(key, value)
            }
            else if (value is Boolean) {
                editor.putBoolean(key, value)
            }
            else if (value is Float) {
                editor.putFloat(key, value)
            }
            else if (value is Long) {
                editor.putLong(key, value)
            }
            else {
                editor.remove(key)
            }
            editor.commit()
        }
        catch(e: Throwable) {
            // errors and allocation failures are bypassed
            false
        }
    }
}
