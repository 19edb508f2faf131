/*
 * Holds the JSON body of a token refresh reply, mapped by Gson field names: a new JWT, a refresh
 * token, and the expiry strings for both.
 */
package com.galsavik.translation.network.api.refreshtoken.model

import com.google.gson.annotations.SerializedName

data class RefreshTokenResponse(
        @SerializedName("jwt")
        val jwtToken: String,
        @SerializedName("refToken")
        var refToken: String,
        @SerializedName("jwt_expires_on")
        val jwtTokenExpiresOn: String,
        @SerializedName("reftoken_expires_on")
        val refreshTokenExpiresOn: String
)
