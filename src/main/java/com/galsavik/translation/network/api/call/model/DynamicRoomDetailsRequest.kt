/*
 * Request body with one nullable flag that Gson writes as usePersonal.
 */
package com.galsavik.translation.network.api.call.model

import com.google.gson.annotations.SerializedName

data class DynamicRoomDetailsRequest(
    @SerializedName("usePersonal")
    private val usePersonal: Boolean?
)
