/*
 * Pairs the device model name with its Info block; convertDeviceInfoToJsonString serializes the
 * whole object.
 */
package com.galsavik.translation.ui.login.helper

data class DeviceInfo(

    val consumptionDeviceName: String,

    val info: Info
)
