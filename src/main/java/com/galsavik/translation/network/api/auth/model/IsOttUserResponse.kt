/*
 * Gson model for the isottuser reply; isOTT may be null.
 */
package com.galsavik.translation.network.api.auth.model

import com.google.gson.annotations.SerializedName

data class IsOttUserResponse(
    @SerializedName("isOTT")
    val isOTT: Boolean? = null,
)
