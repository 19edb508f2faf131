/*
 * JSON envelope for device registration that nests DeviceData under the deviceData key.
 */
package com.galsavik.translation.network.api.fcm.model

import com.google.gson.annotations.SerializedName

data class FCMRequest(
    @SerializedName("deviceData")
    val deviceData: DeviceData
)
