/*
 * Keeps tokens and expiry strings in JtPreferenceHelper, so every reader sees the last stored
 * values. Null fields in a refresh reply are saved as empty strings, and hasTokens then reports
 * false.
 */
package com.galsavik.translation.network.api.refreshtoken

import com.galsavik.jiotranslate.refreshtoken.model.RefreshTokenResponse
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.util.HelperClass

class TokenRepositoryImpl(private val jtPreferenceHelper: JtPreferenceHelper) : TokenRepository {

    /**
     * Tokens are saved before the expiry times, so if conversion throws, the new tokens stay while
     * both expiry entries are cleared. hasExpired then treats the blank expiries as not expired,
     * so the interceptor stops refreshing ahead of time and renewal waits for a 401 handled by
     * TokenAuthenticator.
     */
    override fun storeTokenResponse(tokenResponse: RefreshTokenResponse) {
        saveAccessToken(tokenResponse.jwtToken)
        saveRefreshToken(tokenResponse.refToken)
        try {
            // Both the input and output patterns match the one hasExpired parses.
            saveAccessTokenExpiryTime(
                HelperClass.convertDateUTCToIST(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    tokenResponse.jwtTokenExpiresOn
                )
            )
            saveRefreshTokenExpiryTime(
                HelperClass.convertDateUTCToIST(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    tokenResponse.refreshTokenExpiresOn
                )
            )
        } catch (e: Exception) {
            jtPreferenceHelper.clearJwtExpiresOn()
            jtPreferenceHelper.clearJwtRefreshTokenExpiresOn()
        }
    }

    private fun saveAccessToken(token: String?) {
        jtPreferenceHelper.putJwtToken(token.orEmpty())
    }

    override fun accessToken(): String {
        return jtPreferenceHelper.getJwtToken()
    }

    private fun saveAccessTokenExpiryTime(expiry: String?) {
        jtPreferenceHelper.putJwtExpiresOn(expiry.orEmpty())
    }

    override fun accessTokenExpiryTime(): String {
        return jtPreferenceHelper.getJwtExpiresOn()
    }

    private fun saveRefreshToken(token: String?) {
        jtPreferenceHelper.putRefreshToken(token.orEmpty())
    }


    override fun refreshToken(): String {
        return jtPreferenceHelper.getRefreshToken()
    }

    private fun saveRefreshTokenExpiryTime(expiry: String?) {
        jtPreferenceHelper.putJwtRefreshTokenExpiresOn(expiry.orEmpty())
    }

    override fun refreshTokenExpiryTime(): String {
        return jtPreferenceHelper.getJwtRefreshTokenExpiresOn()
    }

    /**
     * Same lookup as ApiHeadersRepositoryImpl.getIdentity: the stored phone number, or an empty
     * string.
     */
    override fun xIdentity(): String {
        return jtPreferenceHelper.getUserInfo()?.phoneNo ?: ""
    }

    /**
     * Clears all four entries, so afterwards hasTokens is false and both expiry checks see blanks.
     */
    override fun clearTokens() {
        jtPreferenceHelper.clearJwtToken()
        jtPreferenceHelper.clearRefreshToken()
        jtPreferenceHelper.clearJwtExpiresOn()
        jtPreferenceHelper.clearJwtRefreshTokenExpiresOn()
    }

    /**
     * Both tokens must be non-blank. For example, a stored access token with an empty refresh
     * token gives false, which sends TokenAuthenticator straight to logout.
     */
    override fun hasTokens() = accessToken().isNotBlank() && refreshToken().isNotBlank()

}
