/*
 * Response with a success flag that is nullable and defaults to false.
 */
package com.galsavik.translation.network.api.chat.model

import com.google.gson.annotations.SerializedName

data class SuccessResponse(
    @SerializedName("success")
    var success: Boolean? = false
)
