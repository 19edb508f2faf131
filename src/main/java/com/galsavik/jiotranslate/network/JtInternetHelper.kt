/*
 * Reports whether the device has an active network carried over cellular, Wi-Fi or ethernet, using
 * a ConnectivityManager looked up once per instance.
 */
package com.galsavik.jiotranslate.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.galsavik.jiotranslate.di.JioTranslateKit

/**
 * The SDK's own connectivity check, kept apart from the app's InternetHelper so the SDK does not
 * reach into the app. It looks only at the active network's transport, not at reachability, so a
 * request can still fail with it saying online.
 */
class JtInternetHelper(context: Context = JioTranslateKit.appContext) {

    /**
     * Fetched once from the given context and reused by every isOnline call.
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** A missing network or missing capabilities count as offline. */
    fun isOnline(): Boolean {
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        // Any one of the three transports is enough; a network carried only over another
        // transport, such as Bluetooth, reads as offline.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }
}
