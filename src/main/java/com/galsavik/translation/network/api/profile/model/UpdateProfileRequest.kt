/*
 * Profile update body whose four fields are all optional, defaulting to null, with each JSON key
 * equal to its property name.
 */
package com.galsavik.translation.network.api.profile.model

import com.google.gson.annotations.SerializedName

data class UpdateProfileRequest(
    @SerializedName("name") val name: String? = null,
    @SerializedName("lname") val lname: String? = null,
    @SerializedName("voiceType") val voiceType: String? = null,
    @SerializedName("language") val language: String? = null
)
