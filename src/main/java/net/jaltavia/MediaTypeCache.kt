package net.jaltavia

/**
 * Iterates in insertion order; nothing here bounds its size or evicts entries.
 */
object MediaTypeCache {
    @JvmField
    val cache: LinkedHashMap<String, MediaType> = LinkedHashMap()

    /**
     * The Application's custom params (getCustomParams): request host -> signing salt, read by
     * the signature interceptor.
     */
    @JvmField
    val customTypes: HashMap<String, String> = HashMap()
}
