/*
 * Reads the device's Android ID from secure settings, giving an empty string for a null context or
 * a missing value.
 */
package com.galsavik.jiotranslate.refreshtoken

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

@SuppressLint("HardwareIds")
fun getDeviceId(context: Context?): String =
    context?.let {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }.orEmpty()
