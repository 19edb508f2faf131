/*
 * Gson model of one chat member record; every field is nullable with a null default, so keys
 * missing from the JSON stay null.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName

/**
 * The Boolean flags are nullable, so an absent flag (null) stays distinct from false.
 */
data class MembersInformation(
    @SerializedName("isDataProtection") val isDataProtection: Boolean? = null,
    @SerializedName("lname") val lname: String? = null,
    @SerializedName("isDeleted") val isDeleted: Boolean? = null,
    @SerializedName("isOTT") val isOTT: Boolean? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("_id") val id: String? = null,
    @SerializedName("phoneNo") val phoneNo: String? = null,
    @SerializedName("status") val status: String? = null
)
