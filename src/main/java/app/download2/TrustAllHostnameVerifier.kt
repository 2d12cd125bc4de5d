/*
 * Checks a TLS hostname against its session. A null hostname or session is rejected, and otherwise
 * the check is delegated to the default HttpsURLConnection verifier.
 */
package app.download2

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class TrustAllHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean {
        if (hostname == null || session == null) {
            return false
        }
        // 交由系统默认的主机名校验
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
