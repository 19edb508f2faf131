/*
 * Describes the profile JSON body, which Gson maps field by field using each SerializedName key,
 * so property names can differ from the keys, as id comes from "_id" and imageMetaData from
 * "imageMeta".
 */
package com.galsavik.translation.network.api.profile.model

import com.google.gson.annotations.SerializedName

/**
 * Only id and translateFeatureUsage must be passed to the constructor; every other property has a
 * default.
 */
data class ProfileResponse(
    @SerializedName("_id")
    val id: String,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("lname")
    val lname: String? = null,

    @SerializedName("phoneNo")
    val phoneNo: String? = null,

    @SerializedName("voiceType")
    val voiceType: String? = null,

    @SerializedName("language")
    val language: String? = null,

    @SerializedName("imageMeta")
    val imageMetaData: ImageMetaInfo? = null,

    @SerializedName("enableReport")
    val enableReport: Boolean? = null,

    @SerializedName("networkType")
    val networkType: String? = "non-jio",

    @SerializedName("translateFeatureUsage")
    val translateFeatureUsage: TranslateFeatureUsage
){
    // Computed property - no serialization
    val profilePic: String?
        get() = imageMetaData?.profilePic

}
