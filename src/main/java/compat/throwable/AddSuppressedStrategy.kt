/*
 * Attaches a suppressed exception to a cause, using the platform method when the runtime level
 * permits and otherwise deferring to SuppressHelper.
 */
package compat.throwable

import app.compat.SuppressHelper

open class AddSuppressedStrategy : SuppressHelper() {
    // Uses Throwable.addSuppressed from API 19 on, or when the SDK level is unknown.
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.sdkInt
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    object SdkVersion {
        @JvmField
        val sdkInt: Int? = run {
            // Looked up reflectively, so off Android, on any failure or for a non-Int value the
            // result is null; zero or negative levels become null too.
            val versionInfo: Int? = try {
                val buildClass = Class.forName("android.os.Build\$VERSION")
                val versionField = buildClass.getField("SDK_INT")
                val version = versionField.get(null)
                if (version is Int) version else null
            } catch (e: Throwable) {
                null
            }
            if (null != versionInfo) {
                if (versionInfo > 0) versionInfo else null
            } else {
                null
            }
        }
    }
}
