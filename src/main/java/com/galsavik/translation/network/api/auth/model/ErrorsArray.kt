/*
 * One errorsArray entry, pairing a property name with its message; either may be null.
 */
package com.galsavik.translation.network.api.auth.model

import com.google.gson.annotations.SerializedName

data class ErrorsArray(
    @SerializedName("property")
    val property: String? = null,
    @SerializedName("message")
    val message: String? = null,
)
