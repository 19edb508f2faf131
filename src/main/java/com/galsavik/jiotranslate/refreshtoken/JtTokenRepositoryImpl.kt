/*
 * Stores the tokens and their expiry strings in JtPreferenceHelper and reads them back from it on
 * every call, keeping no copy in memory. storeTokenResponse saves both tokens first. It then
 * passes each expiry through convertDateUTCToIST before saving it. clearTokens removes all four
 * entries.
 */
package com.galsavik.jiotranslate.refreshtoken

import com.galsavik.jiotranslate.network.preferences.JtPreferenceHelper
import com.galsavik.jiotranslate.refreshtoken.model.RefreshTokenResponse

class JtTokenRepositoryImpl(
    private val jtPreferenceHelper: JtPreferenceHelper
) :
    JtTokenRepository {

    private fun saveAccessToken(token: String) {
        jtPreferenceHelper.putJwtToken(token)
    }

    private fun saveRefreshToken(token: String) {
        jtPreferenceHelper.putRefreshToken(token)
    }

    private fun saveRefreshTokenExpiryTime(expiry: String) {
        jtPreferenceHelper.putJwtRefreshTokenExpiresOn(expiry)
    }

    private fun saveAccessTokenExpiryTime(expiry: String) {
        jtPreferenceHelper.putJwtExpiresOn(expiry)
    }

    override fun accessToken(): String {
        return jtPreferenceHelper.getJwtToken()
    }

    override fun refreshToken(): String {
        return jtPreferenceHelper.getRefreshToken()
    }

    override fun hasTokens(): Boolean {
        // Both tokens must be non-blank; if either one is missing, this reports no tokens.
        return accessToken().isNotBlank() && refreshToken().isNotBlank()
    }

    override fun storeTokenResponse(tokenResponse: RefreshTokenResponse) {
        // The tokens are written before the expiry step, so they stay stored even if that step
        // fails.
        saveAccessToken(tokenResponse.jwtToken)
        saveRefreshToken(tokenResponse.refToken)
        try {
            // The input and output patterns match, so only the time zone of the rendered time
            // changes.
            saveAccessTokenExpiryTime(
                convertDateUTCToIST(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    tokenResponse.jwtTokenExpiresOn
                )
            )
            saveRefreshTokenExpiryTime(
                convertDateUTCToIST(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    tokenResponse.refreshTokenExpiresOn
                )
            )
        } catch (e: Exception) {
            // convertDateUTCToIST handles ParseException itself, so this runs only for other
            // exceptions, and it leaves the new tokens without expiry entries.
            jtPreferenceHelper.clearJwtExpiresOn()
            jtPreferenceHelper.clearJwtRefreshTokenExpiresOn()
        }
    }

    override fun clearTokens() {
        jtPreferenceHelper.clearJwtToken()
        jtPreferenceHelper.clearRefreshToken()
        jtPreferenceHelper.clearJwtExpiresOn()
        jtPreferenceHelper.clearJwtRefreshTokenExpiresOn()
    }

    override fun accessTokenExpiryTime(): String {
        return jtPreferenceHelper.getJwtExpiresOn()
    }

    override fun refreshTokenExpiryTime(): String {
        return jtPreferenceHelper.getJwtRefreshTokenExpiresOn()
    }

    /**
     * Same preference read as JtApiHeadersRepositoryImpl.identity.
     */
    override fun xIdentity(): String {
        return jtPreferenceHelper.getContactNumber()
    }
}
