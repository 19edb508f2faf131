/*
 * Gson logout body that sends the device token under "deviceToken"; the token may be null.
 */
package com.galsavik.translation.network.api.auth.model

import com.google.gson.annotations.SerializedName

data class LogoutRequestBody(
    @SerializedName("deviceToken") val deviceToken: String?
)
