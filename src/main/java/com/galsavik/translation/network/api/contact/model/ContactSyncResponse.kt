/*
 * Response holding a nullable success flag, which is null when the key is absent.
 */
package com.galsavik.translation.network.api.contact.model

import com.google.gson.annotations.SerializedName

data class ContactSyncResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
