/*
 * Holds a token-refresh reply that Gson fills by matching each JSON key to its field.
 */
package com.galsavik.jiotranslate.refreshtoken.model

import com.google.gson.annotations.SerializedName

/**
 * Both expiry times are kept as raw strings, and only refToken can be reassigned after parsing.
 */
data class RefreshTokenResponse(
    @SerializedName("jwt") val jwtToken: String,
    @SerializedName("refToken") var refToken: String,
    @SerializedName("jwt_expires_on") val jwtTokenExpiresOn: String,
    @SerializedName("reftoken_expires_on") val refreshTokenExpiresOn: String
)
