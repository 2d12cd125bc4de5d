/*
 * Chooses the Random implementation by Android API level. newRandom reads the level that
 * BuildSdkIntHolder caches once. It returns ThreadLocalRandomSource when the level is N or higher
 * or could not be read, and FallbackThreadLocalRandom otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import android.os.Build
import app.random2.ThreadLocalRandomSource
import compat.throwable.AddSuppressedStrategy
import kotlin.random.Random
import kotlin.random.FallbackThreadLocalRandom

/**
 * 随机数获取保护类
 *
 */
open class SafeRandomProvider : AddSuppressedStrategy() {

    final override fun newRandom(): Random {
        val sdkVersion = BuildSdkIntHolder.sdkInt
        // A null level means the level is unknown, and that case takes the same branch as N and
        // above.
        return if (sdkVersion == null || sdkVersion >= Build.VERSION_CODES.N) {
            ThreadLocalRandomSource()
        } else {
            FallbackThreadLocalRandom()
        }
    }

    object BuildSdkIntHolder {
        // Build.VERSION.SDK_INT
        @JvmField
        val sdkInt: Int? = run {
            // SDK_INT is read by reflection, so any failure becomes null instead of an exception.
            val buildSdkInt: Int? = try {
                val buildVersionSdkIntClass = Class.forName("android.os.Build\$VERSION")
                val buildSdkIntField = buildVersionSdkIntClass.getField("SDK_INT")
                val value = buildSdkIntField.get(null)
                if (value is Int) {
                    value
                } else {
                    null
                }
            } catch (e: Throwable) {
                null
            }
            when {
                buildSdkInt == null -> null
                // A value of zero or below is treated as unreadable, so it also leads to
                // ThreadLocalRandomSource.
                buildSdkInt <= 0 -> null
                else -> buildSdkInt
            }
        }
    }
}
