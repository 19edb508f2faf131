/*
 * Photo metadata that Gson fills and Parcelize makes bundle-passable; mOn maps to
 * profilePicModifiedTime, and every field defaults to null.
 */
package com.galsavik.translation.network.api.profile.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfilePicMetaData(
    @SerializedName("baseurl") var baseurl: String? = null,
    @SerializedName("filePath") var filePath: String? = null,
    @SerializedName("path") var path: String? = null,
    @SerializedName("mOn") var profilePicModifiedTime: String? = null

) : Parcelable
