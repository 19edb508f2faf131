/*
 * Gson body that sends the phone number under "phoneNo"; it is null unless given.
 */
package com.galsavik.translation.network.api.auth.model

import com.google.gson.annotations.SerializedName

data class PhoneNumberRequest(
    @SerializedName("phoneNo") val phoneNo: String? = null
)
