/*
 * Reports whether the device has an active connection, and whether that connection is cellular,
 * turning any error into false. From Android M on, the active network's capabilities are checked
 * by transport type. Older versions fall back to the deprecated NetworkInfo. isNetworkAvailable
 * and isConnected are aliases of isNetworkConnected.
 */
package com.dordenia.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object NetworkUtils {
    @JvmStatic fun isNetworkAvailable(context: Context?): Boolean = isNetworkConnected(context)
    @JvmStatic fun isConnected(context: Context?): Boolean = isNetworkConnected(context)

    @JvmStatic fun isNetworkConnected(context: Context?) : Boolean {
        context ?: return false
        return try {
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
                // Only the transport is tested, not whether the network has validated internet
                // access; an active network on any other transport, such as Bluetooth, returns
                // false.
                capabilities?.run {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                } ?: false
            } else {
                val info = connectivity.activeNetworkInfo
                info?.run {
                    // Before M, any connected network type counts, so a transport outside the
                    // three listed above can give true here but false on newer versions.
                    isConnected
                } ?: false
            }
        } catch (t : Throwable) {
            false
        }
    }

    @JvmStatic fun isCellularConnected(context: Context?) : Boolean {
        context ?: return false
        return try {
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
                // True whenever the active network carries cellular transport, even if it has not
                // been validated.
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
            } else {
                val info = connectivity.activeNetworkInfo
                info?.run {
                    isConnected && type == ConnectivityManager.TYPE_MOBILE
                } ?: false
            }
        } catch (t : Throwable) {
            false
        }
    }
}
