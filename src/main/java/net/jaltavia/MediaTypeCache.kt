package net.jaltavia

/**
 * Iterates in insertion order; nothing here bounds its size or evicts entries.
 */
object MediaTypeCache {
    @JvmField
    val cache: LinkedHashMap<String, MediaType> = LinkedHashMap()
}
