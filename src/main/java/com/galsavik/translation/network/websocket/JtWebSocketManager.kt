/*
 * Declares the socket operations (initialize, close, ping-pong) and exposes socket message events
 * as a SharedFlow, which several collectors can subscribe to at the same time.
 */
package com.galsavik.translation.network.websocket

import com.galsavik.translation.network.websocket.model.SocketMessageEvent
import kotlinx.coroutines.flow.SharedFlow

interface JtWebSocketManager {
    fun initializeSocket()
    fun collectShareMessageFlow(): SharedFlow<SocketMessageEvent>
    fun closeSocket()
    fun pingPong()
}
