/*
 * Gson model of a login reply holding tokens, their expiry times as unparsed strings, and the
 * message, errors and success fields.
 */
package com.galsavik.translation.network.api.auth.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so keys missing from the JSON stay null instead of
 * failing the parse.
 */
data class LoginSuccessResponse(
    @SerializedName("jwt_expires_on") val jwtExpiresOn: String? = null,
    @SerializedName("jwt") val jwt: String? = null,
    @SerializedName("refToken") val refToken: String? = null,
    @SerializedName("reftoken_expires_on") val reftokenExpiresOn: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("errors") val errors: String? = null,
    @SerializedName("success") val success: Boolean? = null
)
