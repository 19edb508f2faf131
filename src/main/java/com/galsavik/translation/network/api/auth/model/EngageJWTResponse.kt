/*
 * Gson model for the reencodetoken reply; jwt is null when missing.
 */
package com.galsavik.translation.network.api.auth.model

import com.google.gson.annotations.SerializedName

data class EngageJWTResponse(
    @SerializedName("jwt") val jwt: String? = null
)
