/*
 * Gson model of an OTP reply; isNewUser is marked transient, which Gson skips, so it is never read
 * from the JSON and only code sets it.
 */
package com.galsavik.translation.network.api.auth.model

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

data class OtpResponse(
    @SerializedName("phoneNo") val phoneNo: String? = null,
    @SerializedName("status") val status: String? = null,
    @Transient val isNewUser: Boolean? = null
)
