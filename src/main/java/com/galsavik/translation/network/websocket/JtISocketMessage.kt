/*
 * Callback contract that hands implementers a socket message string, a type string, and a
 * coroutine scope that may be null.
 */
package com.galsavik.translation.network.websocket

import kotlinx.coroutines.CoroutineScope

interface JtISocketMessage {
    fun onSocketMessage(socketMessage: String, type: String, coroutineScope: CoroutineScope?)
}
