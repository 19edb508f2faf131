/*
 * Stores and reads the access token, the refresh token and their expiry strings, which the refresh
 * classes check and update.
 */
package com.galsavik.translation.network.api.refreshtoken

import com.galsavik.jiotranslate.refreshtoken.model.RefreshTokenResponse

interface TokenRepository {
    fun storeTokenResponse(tokenResponse: RefreshTokenResponse)
    fun accessToken(): String
    fun accessTokenExpiryTime(): String
    fun refreshToken(): String
    fun refreshTokenExpiryTime(): String
    fun clearTokens()
    fun hasTokens(): Boolean
    fun xIdentity(): String
}
