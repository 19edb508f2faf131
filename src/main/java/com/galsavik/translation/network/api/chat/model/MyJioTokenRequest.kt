/*
 * Gson request body that sends one JWT under the "jwt" key.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName

data class MyJioTokenRequest(
    @SerializedName("jwt") val jwt: String? = null
)
