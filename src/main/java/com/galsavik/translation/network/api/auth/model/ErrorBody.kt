/*
 * Gson model for an error payload whose errors field is a single string, unlike the list-based
 * bodies.
 */
package com.galsavik.translation.network.api.auth.model

import com.google.gson.annotations.SerializedName

data class ErrorBody(
    @SerializedName("customCode")
    val customCode: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("errors")
    val errors: String? = null,
)
