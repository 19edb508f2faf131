/*
 * Builds a new OkHttpClient on every call, with 30-second connect and read timeouts and OkHttp's
 * defaults for everything else.
 */
package com.galsavik.jiowebviewsdk.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** The HTTP client of the SDK's backend calls. */
object ApiClient {
    private const val TIMEOUT_SECONDS = 30L

    fun getApiClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()
}
