/*
 * Holds a map that is loaded once, when the object is first accessed, from ObjectCache under a
 * fixed key.
 */
package app.payorder

import app.cache.ObjectCache

object PayOrderCache {
    val orders = LinkedHashMap<Any?, Any?>()
    init {
        // A null or empty cached map leaves orders empty. A filled one is copied in its own
        // iteration order.
        val cache = ObjectCache.getCachedObject("jb_pay_order_storage_key") as Map<*, *>?
        if (cache != null && cache.isNotEmpty()) {
            orders.clear()
            orders.putAll(cache)
        }
    }
}
