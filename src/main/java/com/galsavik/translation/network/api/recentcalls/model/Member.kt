/*
 * Holds one call participant as Gson reads it from JSON, with each field bound to its key by
 * SerializedName.
 */
package com.galsavik.translation.network.api.recentcalls.model

import com.google.gson.annotations.SerializedName
import com.galsavik.translation.network.api.chat.model.ImageMeta

/**
 * Only imageMeta is declared nullable, and the JSON key lname fills lName, so a property can be
 * renamed while its annotation string must keep matching the key.
 */
data class Member(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("phoneNo")
    val phoneNo: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("lname")
    val lName: String,
    @SerializedName("callRole")
    val callRole: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("inAnActiveCall")
    val inAnActiveCall: Boolean,
    @SerializedName("isFavourite")
    val isFavourite: Boolean,
    @SerializedName("imageMeta")
    val imageMeta: ImageMeta?
)
