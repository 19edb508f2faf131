/*
 * Runs on every OkHttp request and returns the response to a copy of the request with the backend
 * headers added. The repositories come as provider functions that are invoked inside intercept.
 * Each request therefore reads the current values, not ones captured when the client was built.
 */
package com.galsavik.translation.network

import com.galsavik.translation.network.api.refreshtoken.ApiHeaderConstants
import com.galsavik.translation.network.api.refreshtoken.ApiHeadersRepository
import com.galsavik.translation.network.api.refreshtoken.TokenRepository
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers the app backend expects on every call: the login token as Authorization (raw,
 * no scheme), the app's User-Agent, version, device id and the user's phone number. Values are read
 * per request, so a refreshed token is sent from the next call on; a header a caller set is kept.
 */
class HeaderInterceptor(
    private val userAgent: String,
    private val tokenRepository: () -> TokenRepository,
    private val apiHeadersRepository: () -> ApiHeadersRepository,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = apiHeadersRepository()
        val builder = request.newBuilder()
        fun putIfAbsent(name: String, value: String) {
            // A header is added only when the request does not carry it yet and the value is not
            // empty. For example, an empty access token sends no Authorization header at all.
            if (request.header(name) == null && value.isNotEmpty()) builder.header(name, value)
        }
        putIfAbsent(ApiHeaderConstants.HEADER_AUTHORIZATION, tokenRepository().accessToken())
        putIfAbsent(ApiHeaderConstants.HEADER_USER_AGENT, userAgent)
        putIfAbsent(ApiHeaderConstants.HEADER_APP_VERSION_NAME, headers.getVersion())
        putIfAbsent(ApiHeaderConstants.HEADER_DEVICE_ID, headers.getDeviceId())
        putIfAbsent(ApiHeaderConstants.HEADER_IDENTITY, headers.getIdentity())
        return chain.proceed(builder.build())
    }
}
