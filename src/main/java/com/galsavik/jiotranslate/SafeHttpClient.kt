/*
 * Hands out an OkHttp builder whose certificate pinner ties the backend's host to the configured
 * fingerprints.
 */
package com.galsavik.jiotranslate

import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.translation.BuildConfig
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

/**
 * The client for the translation backend outside test hosts: TLS connections to the host of
 * JioTranslateKit.BASE_URL must present one of the BuildConfig certificate pins. Pins apply only to
 * TLS, so a plain-http address is not pinned.
 */
object SafeHttpClient {
    /** A new builder on each read, so each caller adds its own timeouts and interceptors. */
    val safeOkHttpClient: OkHttpClient.Builder
        get() {
            // Pins match by host only, whatever the path or port.
            val host = JioTranslateKit.BASE_URL.toHttpUrl().host
            val pinner = CertificatePinner.Builder().apply {
                // Each fingerprint becomes its own sha256 pin for the same host; a TLS handshake
                // passes when the server's chain matches any one of them.
                BuildConfig.CERTIFICATE_FINGERPRINTS.forEach { add(host, "sha256/$it") }
            }.build()
            return OkHttpClient.Builder().certificatePinner(pinner)
        }
}
