/*
 * Gson model for a login error payload that may carry a per-property errors list and a plain
 * errors string, each possibly null.
 */
package com.galsavik.translation.network.api.auth.model

import com.google.gson.annotations.SerializedName

data class JioIdLoginErrorBody(
    @SerializedName("customCode")
    val customCode: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("errorsArray")
    val errorsArray: List<ErrorsArray>? = null,
    @SerializedName("errors")
    val errors: String? = null,
)
