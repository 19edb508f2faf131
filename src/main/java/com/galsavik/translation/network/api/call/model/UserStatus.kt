/*
 * Binds a user's contact details and status to JSON keys for Gson.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

data class UserStatus (
    @SerializedName("_id"    ) val id    : String,
    @SerializedName("name"    ) val name    : String,
    @SerializedName("lname"   ) val lastName   : String,
    @SerializedName("phoneNo") val phoneNumber: String,
    @SerializedName("status"  ) val status  : String
)
