/*
 * OkHttp calls authenticate after a request gets an authentication challenge; returning a request
 * retries it, and returning null hands the failed response to the caller. Requests to the
 * authorize and device-registration paths are left alone. Otherwise the authenticator runs a
 * refresh through RefreshTokenApi, stores the new tokens and retries with the fresh Authorization
 * header. With no tokens, or a failed refresh, it clears the tokens, cancels pending requests and
 * notifies the logout listener, and a flag suppresses repeat logouts for two seconds.
 */
package com.galsavik.translation.network.api.refreshtoken

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.galsavik.translation.network.LogoutListener
import com.galsavik.translation.network.RequestCanceller
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.Route

class TokenAuthenticator(
    private val tokenRepository: TokenRepository,
    private val apiHeadersRepository: ApiHeadersRepository,
    private val refreshTokenApi: RefreshTokenApi,
    private val logoutListener: LogoutListener,
    private val requestCanceller: RequestCanceller
) : Authenticator {
    /**
     * Set on the first forced logout and cleared by a main-thread callback 2000 ms later, so a
     * burst of failing requests in that window triggers only one logout.
     */
    private var isLogoutInProgress = false
    private val handler = Handler(Looper.getMainLooper())

    override fun authenticate(route: Route?, response: Response): Request? {
        Log.d("TokenAuthenticator", "debug: Refresh token!")

        //url path to check
        val urlPath = response.request.url.encodedPath

        // Locking on this instance makes concurrent failures run their refreshes one at a time.
        synchronized(this) {
            // A 401 from an authorize path is returned without any refresh attempt.
            if (urlPath.contains("/api/authorize/") && response.code == 401) {
                return null
            }

            if (urlPath.endsWith("api/registerdevice")) {
                return null
            }

            //When refresh token in calling
            val isRefreshTokenApiCalled = urlPath.endsWith("api/refreshtoken")
            // Refreshes only when both tokens are present and the failed call was not the refresh
            // endpoint, unless that endpoint answered 200. For example, a 401 from
            // api/refreshtoken goes to the logout branch.
            if (tokenRepository.hasTokens() && (!isRefreshTokenApiCalled || response.code == 200)) {
                //Refresh jwt
                val refreshTokenResponse = refreshTokenApi.execute(
                    tokenRepository, apiHeadersRepository
                )

                // The new tokens are stored first because the retried request reads its
                // Authorization value back from the repository.
                if (refreshTokenResponse != null) {
                    //Store tokens
                    tokenRepository.storeTokenResponse(refreshTokenResponse)

                    //Add new jwt to header
                    return response.request.newBuilder().header(
                        ApiHeaderConstants.HEADER_AUTHORIZATION,
                        tokenRepository.accessToken()
                    ).build()
                } else {
                    //logout if refresh token is failed
                    if (!isLogoutInProgress) {
                        isLogoutInProgress = true
                        logout(response.body)
                        handler.postDelayed({
                            isLogoutInProgress = false
                        }, 2000)
                    }
                    return null
                }
            } else {
                if (!isLogoutInProgress) {
                    isLogoutInProgress = true
                    logout(response.body)
                    handler.postDelayed({
                        isLogoutInProgress = false
                    }, 2000)
                }
                return null
            }
        }
    }

    /**
     * Clears stored tokens before cancelling requests and notifying the listener.
     */
    private fun logout(responseBody: ResponseBody?) {
        tokenRepository.clearTokens()
        requestCanceller.cancelAllApiRequests()
        logoutListener.onForceLogout()
    }

}
