/*
 * Answers OkHttp authentication challenges by refreshing the tokens and retrying the failed
 * request with the new access token. Returning null makes OkHttp stop and deliver the failing
 * response. All decisions run under a lock on this instance, so concurrent challenges refresh one
 * at a time.
 */
package com.galsavik.jiotranslate.refreshtoken

import android.util.Log
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.Route

class JtTokenAuthenticator(
    private val tokenRepository: JtTokenRepository,
    private val apiHeadersRepository: JtApiHeadersRepository,
    private val refreshTokenApi: JtRefreshTokenApi
) :
    Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        Log.d("TokenAuthenticator", "debug: Refresh token!")
        val path = response.request.url.encodedPath
        synchronized(this) {
            // A 401 from an authorize endpoint is passed through without a refresh.
            if (path.contains("/api/authorize/") && response.code == 401) {
                return null
            } else if (!(tokenRepository.hasTokens()) ||
                path.endsWith("api/refreshtoken") && response.code != 200
            ) {
                // Reached when no tokens are stored, or when the refresh endpoint itself failed;
                // && binds tighter than || in the condition above.
                logout(response.body)
                return null
            }
            val tokenResponse = refreshTokenApi.execute(tokenRepository, apiHeadersRepository)
            return if (tokenResponse != null) {
                tokenRepository.storeTokenResponse(tokenResponse)
                response.request.newBuilder()
                    .header(
                        JtApiHeaderConstants.HEADER_AUTHORIZATION,
                        tokenRepository.accessToken()
                    )
                    .build()
            } else {
                logout(response.body)
                null
            }
        }
    }

    private fun logout(body: ResponseBody?) {
        // Once the tokens are cleared, hasTokens no longer reports stored tokens, so later
        // challenges log out without calling the server.
        tokenRepository.clearTokens()
    }
}
