/*
 * Tracks one picture picked for feedback through its URI, compressed path, upload state and
 * returned upload ID.
 */
package com.zalnevan.feedback.objects

import android.net.Uri

import java.io.Serializable

class FeedbackSelectedImage: Serializable {

    var imagePictureUri: Uri? = null
    var imageCompressPath: String? = null
    private var imageActionId: Long = 0

    // 1 = uploading, 2 = upload finished
    var imageUploadState: Int = 0
    var imageUploadId: String? = null


    fun isUploading(): Boolean {
        return (imageUploadState == 1)
    }

    fun isUploadDone(): Boolean {
        return (imageUploadState == 2)
    }

    /**
     * True only for state 2 with a non-empty ID, so a finished upload with no ID shows the error
     * image in the edit view.
     */
    fun hasValidUploadId(): Boolean {
        return (imageUploadState == 2)
                && (imageUploadId.isNullOrEmpty() == false)
    }

}
