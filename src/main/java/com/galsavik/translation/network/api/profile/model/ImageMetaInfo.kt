/*
 * Gson model of an image's location fields, with a derived full picture address.
 */
package com.galsavik.translation.network.api.profile.model

import com.google.gson.annotations.SerializedName

data class ImageMetaInfo(
    @SerializedName("baseurl") val baseurl: String?,
    @SerializedName("filePath") val filePath: String?,
    @SerializedName("path") val path: String?
) {
    /**
     * Joins the two parts with no separator; null if either is missing. filePath is not used.
     */
    val profilePic: String?
        get() = if (baseurl != null && path != null) baseurl + path else null

}
