package com.dordenia.common.storage

/**
 * Folder a download is saved to (in this order: AppUtils reads the ordinal).
 */
enum class StorageDirType {
    DOWNLOAD,
    UPDATE,
    CACHE,
    VOICE
}
