/*
 * Gson body for checking an OTP, with all three fields required non-null and sent under the keys
 * otp, phoneNo and username.
 */
package com.galsavik.translation.network.api.auth.model

import com.google.gson.annotations.SerializedName

data class VerifyOtpRequest(
    @SerializedName("otp") val otp: String,
    @SerializedName("phoneNo") val phoneNo: String,
    @SerializedName("username") val username: String
)
