/*
 * Gson model of a token reply holding a JWT and a refToken, each with its expiry kept as an
 * unparsed string.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName

data class MyJioTokenResponse(
    @SerializedName("jwt_expires_on")
    val jwtExpiresOn: String? = null,
    @SerializedName("jwt")
    val jwt: String? = null,
    @SerializedName("refToken")
    val refToken: String? = null,
    @SerializedName("reftoken_expires_on")
    val reftokenExpiresOn: String? = null
)
