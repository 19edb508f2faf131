/*
 * Interface through which the container hands out its CoreJtWebSocketManager.
 */
package com.galsavik.translation.di

import com.galsavik.translation.network.websocket.CoreJtWebSocketManager

/**
 * The app's one web socket to the backend.
 */
interface CoreSocketModule {
    val coreJtWebSocketManager: CoreJtWebSocketManager
}
