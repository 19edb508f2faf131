/*
 * Reports whether the device can reach the translation service, as one-off checks and as a stream
 * of connectivity changes. isOnline looks only at the active network's transports, and
 * isInternetAvailable calls isOnline first and then makes a real HTTP request to
 * JioTranslationUiKit.BASE_URL. networkStatus turns ConnectivityManager callbacks into Connected
 * or Disconnected values. Lost or unavailable events are re-checked with isInternetAvailable, so
 * losing one network while another still works reports Connected.
 */
package com.galsavik.translation.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.logger.Logger
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class InternetHelper(context: Context) {

    companion object {
        const val TAG = "InternetHelper"
    }

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Makes a blocking HTTP request, and only status 200 gives true, so a 404 or any thrown
     * exception (timeout, malformed URL) gives false.
     */
    fun isInternetAvailable(): Boolean {
        if (!isOnline()) return false
        return try {
            val url = URL(JioTranslationUiKit.BASE_URL)
            val connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = 1000
            connection.connect()
            connection.responseCode == 200
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Each collector registers its own callback, and distinctUntilChanged drops repeats, so two
     * networks coming up in a row emit one Connected.
     */
    val networkStatus: Flow<NetworkStatus> = callbackFlow {

        val callback = object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                trySend(NetworkStatus.Connected)
            }

            override fun onLost(network: Network) {
                // Re-check reachability before reporting a disconnect
                trySend(
                    if (isInternetAvailable())
                        NetworkStatus.Connected
                    else
                        NetworkStatus.Disconnected
                )
            }

            override fun onUnavailable() {
                trySend(
                    if (isInternetAvailable())
                        NetworkStatus.Connected
                    else
                        NetworkStatus.Disconnected
                )
            }
        }

        // A request with several transports matches a network having any of them, here Wi-Fi or
        // cellular with internet capability; Ethernet, which isOnline accepts, is not listed.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        connectivityManager.registerNetworkCallback(request, callback)

        // Keeps the flow open until the collector cancels, then unregisters so the callback does
        // not outlive collection.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }

    }.distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    fun isOnline(): Boolean {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        // Null capabilities, for example with no active network, give false; a network counts as
        // online from its transport alone, without any validation check.
        return (capabilities != null && (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                ))
            .also{ Logger.info(TAG,Logger.logInfo("isOnline",it.toString())) }
    }
}
