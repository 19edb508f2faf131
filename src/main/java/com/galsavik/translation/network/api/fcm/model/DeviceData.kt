/*
 * Gson payload that describes the device inside FCMRequest; each SerializedName fixes the JSON
 * key, so properties can be renamed without changing the wire format, and cleanNotification maps
 * to clean_notification.
 */
package com.galsavik.translation.network.api.fcm.model

import com.google.gson.annotations.SerializedName

data class DeviceData(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("deviceToken")
    val deviceToken: String,
    @SerializedName("deviceType")
    val deviceType: String,
    @SerializedName("bundle")
    val bundle: String,
    @SerializedName("encReq")
    val encReq: Boolean,
    @SerializedName("clean_notification")
    val cleanNotification: Boolean
)
