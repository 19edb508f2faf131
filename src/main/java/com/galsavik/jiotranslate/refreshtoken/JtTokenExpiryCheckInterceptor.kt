/*
 * Checks the stored expiry times before a request proceeds. An expired or unparsable refresh-token
 * expiry clears the tokens and answers with a locally built 401 without any network call. An
 * expired access token is refreshed first, and a failed refresh ends the same way. Otherwise the
 * original request goes on unchanged.
 */
package com.galsavik.jiotranslate.refreshtoken

import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class JtTokenExpiryCheckInterceptor(
    private val tokenRepository: JtTokenRepository,
    private val apiHeadersRepository: JtApiHeadersRepository,
    private val refreshTokenApi: JtRefreshTokenApi
) :
    Interceptor {

    companion object {
        private const val TAG = "TokenExpiryCheckInterceptor"
        /**
         * This is the same pattern JtTokenRepositoryImpl writes; the quoted Z is a literal, so it
         * carries no zone.
         */
        private const val TOKEN_EXPIRY_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }

    private fun hasExpired(tokenExpiryTime: String?): Boolean {
        // A missing expiry counts as not expired.
        if (tokenExpiryTime.isNullOrBlank()) {
            return false
        }
        val expiryDate = try {
            // Parsed in the default time zone, matching convertDateUTCToIST, which writes its
            // output in that zone.
            SimpleDateFormat(TOKEN_EXPIRY_DATE_FORMAT, Locale.getDefault()).parse(tokenExpiryTime)
        } catch (ex: ParseException) {
            // An unreadable expiry counts as expired, which forces a refresh or a logout.
            return true
        }
        return expiryDate?.before(Date()) ?: false
    }

    private fun logoutResponse(chain: Interceptor.Chain): Response {
        Log.w(TAG, "debug: logging out!")
        synchronized(this) {
            tokenRepository.clearTokens()
            val body = "{errors: \"Logout!\"}".toResponseBody("application/json".toMediaType())
            // This synthetic 401 goes back up the chain in place of a server response.
            return Response.Builder().code(401).protocol(Protocol.HTTP_2).message("Logout!")
                .body(body)
                .request(chain.request()).build()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        if (hasExpired(tokenRepository.refreshTokenExpiryTime())) {
            Log.d(TAG, "debug: Refresh token expired!")
            return logoutResponse(chain)
        }
        if (hasExpired(tokenRepository.accessTokenExpiryTime())) {
            synchronized(this) {
                // Re-checked under the lock: a thread that waited here while another refreshed now
                // sees the new expiry and skips a second refresh.
                if (hasExpired(tokenRepository.accessTokenExpiryTime())) {
                    Log.d(
                        TAG,
                        "debug: JWT token expired!"
                    )
                    val tokenResponse =
                        refreshTokenApi.execute(
                            tokenRepository,
                            apiHeadersRepository
                        )
                    Log.d(
                        TAG,
                        "debug: JWT token expired! $tokenResponse"
                    )
                    if (tokenResponse != null) {
                        tokenRepository.storeTokenResponse(tokenResponse)
                    } else {
                        return logoutResponse(chain)
                    }
                }
            }
        }
        return chain.proceed(chain.request())
    }
}
