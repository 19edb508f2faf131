/*
 * Contract for reading, storing and clearing the access and refresh tokens with their expiry
 * strings, plus the X-Identity value.
 */
package com.galsavik.jiotranslate.refreshtoken

import com.galsavik.jiotranslate.refreshtoken.model.RefreshTokenResponse

interface JtTokenRepository {
    fun accessToken(): String
    fun refreshToken(): String
    fun hasTokens(): Boolean
    fun storeTokenResponse(tokenResponse: RefreshTokenResponse)
    fun clearTokens()
    fun accessTokenExpiryTime(): String
    fun refreshTokenExpiryTime(): String
    fun xIdentity(): String
}
