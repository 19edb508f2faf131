/*
 * Gson model of the host's JSON config: top-level fields map by property name, and the four UI
 * settings map by their snake_case keys. Each UI section is a nested class whose flags default to
 * off.
 */
package com.galsavik.jiowebviewsdk.configdatamodel

import com.google.gson.annotations.SerializedName

/**
 * The host's JSON config of the fragment, read with Gson. Only contentUrl is required; without
 * tokenAuthenticationUrl the page loads with no token check, and without baseUrl no call to the
 * backend is made.
 */
class ConfigData {
    /**
     * Gson writes even the val fields reflectively, so each field takes the JSON value when
     * present and keeps its initializer otherwise.
     */
    var contentUrl: String? = null
    val hostappName: String? = null
    val hostappVersion: String? = null
    val appName: String? = null
    val appVersion: String? = null
    val baseUrl: String? = null
    val tokenAuthenticationUrl: String? = null

    /** "T011" opens the content URL in the browser instead of the web view. */
    val actionTags: String? = null
    val enableLogs: Boolean = false
    val enableLogTimer: Boolean = false

    /** Minutes between two uploads of the collected logs. */
    val timeInterval: Long = Constants.TIME_INTERVAL

    @SerializedName("loading_indicator_config")
    val loadingIndicatorConfig: LoadingIndicatorConfig? = null

    @SerializedName("splash_screen_config")
    val splashScreenConfig: SplashScreenConfig? = null

    @SerializedName("close_icon_config")
    val closeIconConfig: CloseIconConfig? = null

    @SerializedName("fragment_screen_color")
    val fragmentScreenColor: String? = null

    class LoadingIndicatorConfig(val showLoadingIndicator: Boolean = false)

    class SplashScreenConfig(val showSplashScreen: Boolean = false)

    /**
     * A null closeIconColor makes the view model use its "#000000" default.
     */
    class CloseIconConfig(val showCloseIcon: Boolean = false, val closeIconColor: String? = null)
}
