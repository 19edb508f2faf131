package com.galsavik.jiowebviewsdk.configdatamodel

/** Answer of the log upload; the fragment only checks that one came back. */
class SuccessResponse(val success: Boolean = false)

/** Answer of the token check (200 with success, else 401 with the reason in message). */
class VerifyTokenResponse(val success: Boolean = false, val message: String? = null)

/**
 * Body of the token check: the device details of JioWebViewManager.deviceInfoV2 and the page and
 * app it is for.
 */
class TokenAuthPostModel(
    val platform: String? = null,
    val osVersion: String? = null,
    val deviceModel: String? = null,
    val deviceManufacturer: String? = null,
    val brand: String? = null,
    val url: String? = null,
    val appName: String? = null,
    val appVersion: String? = null,
    val hostAppName: String? = null,
    val hostAppVersion: String? = null,
    val sdkVersion: String? = null,
    val adsslot: String? = null,
    val adssource: String? = null,
)
