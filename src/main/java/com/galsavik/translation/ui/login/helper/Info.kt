/*
 * Holds the platform fields nested in DeviceInfo; getAndroidDeviceInfo always leaves latitude and
 * longitude null.
 */
package com.galsavik.translation.ui.login.helper

data class Info(

    val type: String,

    val platform: Platform,

    val androidId: String,

    val latitude: Double?,

    val longitude: Double?
)
