/*
 * Holds an optional cached set of three reflective methods, plus EMPTY as a set whose entries are
 * all null.
 */
package util.reflect

import java.lang.reflect.Method

internal object MethodCache {
    val EMPTY = MethodSet(null, null, null)
    var cached: MethodSet? = null

    class MethodSet(
        val getterMethod: Method?,
        val setterMethod: Method?,
        val extraMethod: Method?
    )
}
