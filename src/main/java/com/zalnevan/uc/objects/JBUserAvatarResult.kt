/*
 * Holds the avatar URL that Gson reads from a response's "url" field.
 */
package com.zalnevan.uc.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JBUserAvatarResult : Serializable {
    @SerializedName("url")
    var avatarUrl: String? = null
        private set
}
