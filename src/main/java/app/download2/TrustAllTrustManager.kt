/*
 * Implements X509TrustManager by forwarding client and server chain checks to the platform's
 * default trust manager, so a chain passes or throws exactly as it would there. That manager is
 * built lazily on first use from a TrustManagerFactory initialised with a null KeyStore, which
 * selects the system trust store.
 */
package app.download2

import android.annotation.SuppressLint

import java.security.KeyStore
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

@SuppressLint("CustomX509TrustManager")
class TrustAllTrustManager : X509TrustManager {
    // 系统默认的证书校验
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

    override fun checkClientTrusted(
        chain: Array<out X509Certificate>?,
        authType: String?
    ) {
        defaultTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(
        chain: Array<out X509Certificate>?,
        authType: String?
    ) {
        defaultTrustManager.checkServerTrusted(chain, authType)
    }

    /**
     * Reports no accepted issuers instead of the default manager's list.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return emptyArray()
    }
}
