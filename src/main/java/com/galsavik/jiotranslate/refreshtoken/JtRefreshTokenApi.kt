/*
 * Refreshes the tokens with a blocking HTTP call. It posts the stored access and refresh tokens as
 * JSON, attaches headers from the header repository plus the access token as Authorization, and
 * parses a 200 reply into a RefreshTokenResponse. Any other status, or a body Gson cannot parse,
 * yields null. The expiry interceptor and the authenticator treat that null as a failed refresh
 * and log out.
 */
package com.galsavik.jiotranslate.refreshtoken

import android.util.Log
import com.google.gson.Gson
import com.galsavik.jiotranslate.di.JioTranslateKit
import com.galsavik.jiotranslate.refreshtoken.model.RefreshTokenResponse
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class JtRefreshTokenApi {

    /**
     * A bare client with no interceptors or authenticator, so the refresh request is never itself
     * expiry-checked or retried on 401.
     */
    private val client: OkHttpClient = OkHttpClient.Builder().build()

    /**
     * Builds the POST request to the refresh token endpoint.
     */
    private fun buildTranslationRequest(body: RequestBody): Request =
        Request.Builder().url("${JioTranslateKit.BASE_URL}/api/refreshtoken")
            .post(body)
            .addHeader("Content-type", JtApiHeaderConstants.CONTENT_TYPE_JSON)
            .build()

    fun execute(
        tokenRepository: JtTokenRepository,
        apiHeadersRepository: JtApiHeadersRepository
    ): RefreshTokenResponse? {
        // The body has no suspension points, so runBlocking just runs it on the calling thread and
        // hands back its value.
        return runBlocking {
            val params = JSONObject()
            params.put("jwt", tokenRepository.accessToken())
            params.put("refToken", tokenRepository.refreshToken())
            val body = params.toString()
                .toRequestBody(JtApiHeaderConstants.CONTENT_TYPE_JSON.toMediaType())
            val headers = mutableMapOf<String, String>()
            headers[JtApiHeaderConstants.HEADER_CONTENT_TYPE] = apiHeadersRepository.contentType
            headers[JtApiHeaderConstants.HEADER_USER_AGENT] = apiHeadersRepository.userAgent
            headers[JtApiHeaderConstants.HEADER_APP_VERSION_NAME] = apiHeadersRepository.version
            headers[JtApiHeaderConstants.HEADER_DEVICE_ID] = apiHeadersRepository.deviceId
            headers[JtApiHeaderConstants.HEADER_IDENTITY] = apiHeadersRepository.identity
            headers[JtApiHeaderConstants.HEADER_AUTHORIZATION] =
                tokenRepository.accessToken().orEmpty()
            // headers() replaces the whole header set, so the Content-type from
            // buildTranslationRequest is dropped and only the six map entries are sent.
            val request = buildTranslationRequest(body).newBuilder().headers(headers.toHeaders()).build()
            // Network failures throw IOException out of execute; only the parsing below is
            // guarded.
            val response = client.newCall(request).execute()
            val responseData = response.body?.string()
            if (response.code == 200) {
                try {
                    // Gson yields null for an empty or null body, so a 200 with no body also
                    // returns null.
                    return@runBlocking Gson().fromJson(
                        responseData,
                        RefreshTokenResponse::class.java
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    Log.e("RefreshTokenApi", Unit.toString())
                }
            }
            return@runBlocking null
        }
    }
}
