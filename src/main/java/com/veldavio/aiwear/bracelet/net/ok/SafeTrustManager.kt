/*
 * Checks server certificate chains in two stages: first each certificate's validity dates, then
 * the platform's default X509 trust manager, which is built on first use and reused after that.
 */
package com.veldavio.aiwear.bracelet.net.ok

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class SafeTrustManager : X509TrustManager {
    // the platform's trust manager, backed by the system CA store
    private val systemTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default CA store.
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        try {
            chain.forEach { it.checkValidity() }
        } catch (e: Exception) {
            // Wrapping keeps any date failure in the CertificateException type that the interface
            // declares.
            throw CertificateException(e)
        }
        if (chain.isNotEmpty()) {
            systemTrustManager.checkServerTrusted(chain, authType)
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> =
        arrayOf()

}
