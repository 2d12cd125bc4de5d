package com.dordenia.common.storage

/** Which app folder a file goes to; the order is the one app.log.AppUtils.getStorageDir switches on. */
enum class StorageDirType {
    DOWNLOAD, UPDATE, CACHE, VOICE
}
