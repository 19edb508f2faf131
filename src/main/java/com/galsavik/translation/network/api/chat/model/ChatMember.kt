/*
 * Gson-mapped chat participant; the JSON key _id fills userId, and only phoneNo and imageMeta are
 * declared nullable.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName

data class ChatMember(
    @SerializedName("_id") val userId: String,
    val isOTT: Boolean,
    val isDeleted: Boolean,
    val lname: String,
    val name: String,
    val phoneNo: String?,
    val imageMeta: ImageMeta?,
    val status: String
)
