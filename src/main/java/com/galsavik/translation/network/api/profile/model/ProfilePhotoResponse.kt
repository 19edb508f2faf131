/*
 * Photo reply from the upload and removal calls; each field stays null when its JSON key is
 * absent.
 */
package com.galsavik.translation.network.api.profile.model

import com.google.gson.annotations.SerializedName

class ProfilePhotoResponse {
    @SerializedName("profilePic")
    var profilePicURL: String? = null

    @SerializedName("imageMeta")
    var profilePicMetaData: ProfilePicMetaData? = null


    @SerializedName("mOn")
    var modifiedOn: String? = null


}
