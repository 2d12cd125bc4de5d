/*
 * Mutable holder for one download: source, file name, target directory kind and the listener to
 * notify.
 */
package app.download

import com.dordenia.common.storage.StorageDirType

internal class DownloadTask(
    // 待下载的URL
    var url: String?,
    // 保存的文件名
    var fileName: String?,
    // 下载过程的回调
    var listener: DownloadListener2?,
    // 文件存放的目录
    var storageDirType: StorageDirType
)
