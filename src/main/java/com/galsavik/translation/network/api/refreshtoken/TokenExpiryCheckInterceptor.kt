/*
 * Checks stored expiry times before each request continues down the chain. An expired refresh
 * token, or a failed refresh, ends the call locally with a synthetic 401 and cleared tokens, and
 * no network request is made. An expired access token triggers a refresh under a lock. The expiry
 * is read again inside the lock, so requests queued behind a successful refresh find the new time
 * and skip their own refresh.
 */
package com.galsavik.translation.network.api.refreshtoken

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

class TokenExpiryCheckInterceptor(
    private val tokenRepository: TokenRepository,
    private val apiHeadersRepository: ApiHeadersRepository,
    private val refreshTokenApi: RefreshTokenApi,
) : Interceptor {

    companion object {
        /**
         * Pattern for stored expiry strings; the Z is matched as a literal character, not parsed
         * as a zone offset.
         */
        private const val TOKEN_EXPIRY_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

        private const val TAG = "TokenExpiryCheckInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // True only when hasExpired reports the stored refresh expiry as past; a blank value
        // counts as not expired.
        val refreshTokenExpiryTime = tokenRepository.refreshTokenExpiryTime()?.let { hasExpired(it) }
        if (refreshTokenExpiryTime == true) {
            Log.d(TAG, "debug: Refresh token expired!")
            return logoutResponse(chain)
        }

        val hasAccessTokenExpired =
            tokenRepository.accessTokenExpiryTime()?.let { hasExpired(it) } == true

        if (hasAccessTokenExpired) {
            synchronized(this) {
                // This second check runs after taking the lock, so a thread that waited while
                // another refreshed reads the newly stored expiry and skips the refresh.
                val hasAccessTokenExpiredAgain =
                    tokenRepository.accessTokenExpiryTime()?.let { hasExpired(it) } == true
                if (hasAccessTokenExpiredAgain) {
                    Log.d(TAG, "debug: JWT token expired!")
                    // JWT expired

                    //Refresh token
                    val refreshTokenResponse = refreshTokenApi.execute(
                        tokenRepository,
                        apiHeadersRepository
                    )
                    Log.d(TAG, "debug: JWT token expired! $refreshTokenResponse")
                    if (refreshTokenResponse != null) {
                        tokenRepository.storeTokenResponse(refreshTokenResponse)
                    } else {
                        return logoutResponse(chain)
                    }
                }
            }
        }
        return chain.proceed(chain.request())
    }


    /**
     * Blank input gives false, so a missing expiry never forces a refresh or logout; text that
     * fails to parse, such as abc, gives true and leads to logout. Parsing uses the device's
     * default time zone and locale.
     */
    private fun hasExpired(tokenExpiryTime: String): Boolean {
        if (tokenExpiryTime.isBlank()) return false
        var expiryDate: Date?
        try {
            expiryDate = SimpleDateFormat(
                TOKEN_EXPIRY_DATE_FORMAT,
                Locale.getDefault()
            ).parse(tokenExpiryTime)
            return expiryDate?.before(Date()) ?: false
        } catch (e: ParseException) {
            //Logout if date format has thrown an error
            return true
        }
    }

    /**
     * Clears the tokens, then builds a 401 response locally with the message Logout!, tied to the
     * original request.
     */
    private fun logoutResponse(chain: Interceptor.Chain): Response {
        Log.w(TAG, "debug: logging out!")
        synchronized(this) {
            tokenRepository.clearTokens()

            val responseBody =
                "{errors: \"Logout!\"}".toResponseBody("application/json".toMediaType())
            return Response.Builder().code(401).protocol(Protocol.HTTP_2).message("Logout!")
                .body(responseBody).request(chain.request()).build()
        }
    }
}
