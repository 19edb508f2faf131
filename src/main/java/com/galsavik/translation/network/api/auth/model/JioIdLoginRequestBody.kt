/*
 * Gson request body that carries one non-null token under the JSON key "token".
 */
package com.galsavik.translation.network.api.auth.model

import com.google.gson.annotations.SerializedName

data class JioIdLoginRequestBody(
    @SerializedName("token") val token: String
)
