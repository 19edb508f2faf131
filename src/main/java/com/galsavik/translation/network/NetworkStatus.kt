/*
 * Connectivity states; InternetHelper's networkStatus flow sends only Connected and Disconnected.
 */
package com.galsavik.translation.network

sealed class NetworkStatus {
    data object Unknown : NetworkStatus()
    data object Connected : NetworkStatus()
    data object Disconnected : NetworkStatus()
}
