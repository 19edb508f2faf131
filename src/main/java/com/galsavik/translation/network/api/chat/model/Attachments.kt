/*
 * Gson-mapped attachment metadata for a chat message; every field is nullable and defaults to
 * null, so keys missing from the JSON stay null.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName

data class Attachments(
    @SerializedName("fileID") val fileID: String? = null,
    @SerializedName("fileSize") val fileSize: String? = null,
    @SerializedName("fileName") val fileName: String? = null,
    @SerializedName("streamingURL") val streamingURL: String? = null,
    @SerializedName("downloadURL") val downloadURL: String? = null,
    @SerializedName("imageTrancodedURL") val imageTrancodedURL: String? = null
)
