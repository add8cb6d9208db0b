/*
 * Rejects a null hostname or session outright; otherwise returns whatever the default
 * HttpsURLConnection verifier decides for that hostname and session.
 */
package com.veldavio.aiwear.bracelet.net.ok

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class SafeHostnameVerifier : HostnameVerifier {
    // delegate to the platform's hostname check
    override fun verify(hostname: String?, session: SSLSession?): Boolean =
        hostname != null && session != null &&
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
}
