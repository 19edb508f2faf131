/*
 * Gathers the device model, the OS release and ANDROID_ID into a DeviceInfo with type and platform
 * name "android" and no location, and converts a DeviceInfo to JSON with Gson. The JvmName makes
 * these top-level functions visible to Java as members of DeviceInfoKt.
 */
@file:JvmName("DeviceInfoKt")

package com.galsavik.translation.ui.login.helper

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.google.gson.Gson

@SuppressLint("HardwareIds")
fun getAndroidDeviceInfo(context: Context): DeviceInfo {
    val deviceModel = Build.MODEL
    val osVersion = Build.VERSION.RELEASE
    val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    val deviceInfo = DeviceInfo(
        consumptionDeviceName = deviceModel,
        info = Info(
            type = "android",
            platform = Platform(
                name = "android",
                version = osVersion
            ),
            androidId = androidId,
            longitude = null,
            latitude = null
        )
    )
    return deviceInfo
}

fun convertDeviceInfoToJsonString(deviceInfo: DeviceInfo): String {
    val gson = Gson()
    // Gson leaves out null fields by default, so the null latitude and longitude set above do not
    // appear in the resulting JSON.
    return gson.toJson(deviceInfo)
}
