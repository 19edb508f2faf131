/*
 * Performs one blocking POST to the refresh endpoint with the current access and refresh tokens,
 * and turns a 200 reply into a RefreshTokenResponse. TokenExpiryCheckInterceptor and
 * TokenAuthenticator both call execute and treat a null result as a failed refresh that leads to
 * logout. The call goes through a client built here with no interceptor or authenticator, so this
 * package's token checks are not applied to the refresh request itself.
 */
package com.galsavik.translation.network.api.refreshtoken

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galsavik.jiotranslate.refreshtoken.model.RefreshTokenResponse
import com.galsavik.translation.JioTranslationUiKit
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class RefreshTokenApi {
    /**
     * Default settings only, with nothing registered that could trigger another refresh from
     * inside a refresh.
     */
    private val client = OkHttpClient.Builder().build()

    /**
     * Blocks the calling thread until the reply arrives and returns the parsed response, or null
     * for any status other than 200 or a body that fails to parse; exceptions thrown by execute
     * are not caught and reach the caller.
     */
    fun execute(
        tokenRepository: TokenRepository,
        apiHeadersRepository: ApiHeadersRepository
    ) = runBlocking {

        val requestMediaType = "application/json".toMediaType()
        // The body carries the access token as jwt and the refresh token as refToken.
        val jwtToken = JSONObject()
        jwtToken.put("jwt",tokenRepository.accessToken())
        jwtToken.put("refToken",tokenRepository.refreshToken())


        val requestBody = jwtToken.toString().toRequestBody(requestMediaType)

        val headerParams: HashMap<String, String> = HashMap()
        headerParams[ApiHeaderConstants.HEADER_CONTENT_TYPE] = apiHeadersRepository.getContentType()
        headerParams[ApiHeaderConstants.HEADER_USER_AGENT] = apiHeadersRepository.getUserAgent()
        headerParams[ApiHeaderConstants.HEADER_APP_VERSION_NAME] = apiHeadersRepository.getVersion()
        headerParams[ApiHeaderConstants.HEADER_DEVICE_ID] = apiHeadersRepository.getDeviceId()
        headerParams[ApiHeaderConstants.HEADER_IDENTITY] = apiHeadersRepository.getIdentity()
        // The raw access token is sent with no scheme prefix.
        headerParams[ApiHeaderConstants.HEADER_AUTHORIZATION] =
            tokenRepository.accessToken() ?: ""

        val request = buildTranslationRequest(requestBody, headerParams)
        val response = client.newCall(request).execute()
        val jsonString = response.body?.string()
        // Only 200 is handled; every other code falls through to the null result.
        when (response.code) {
            200 -> {
                try {
                    return@runBlocking Gson().fromJson(
                        jsonString,
                        RefreshTokenResponse::class.java
                    )
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance()
                        .log("RefreshTokenApi: ${e.printStackTrace()}")
                }
            }
        }
        // Reached for non-200 codes and after a logged parse failure.
        null
    }

    /**
     * Trailing slashes are trimmed from BASE_URL first, so a base with or without a final '/'
     * gives exactly one slash before api.
     */
    private fun buildTranslationRequest(body: RequestBody, headers: Map<String, String>): Request {
        return Request.Builder()
            .url(JioTranslationUiKit.BASE_URL.trimEnd('/') + "/api/refreshtoken")
            .headers(headers.toHeaders())
            .post(body)
            .addHeader("Content-type", "application/json")
        .build()
    }


}
