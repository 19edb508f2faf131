/*
 * Sealed root whose subtypes must all share this package and module, which lets a when over it be
 * exhaustive.
 */
package com.galsavik.translation.network.websocket.model

sealed interface SocketMessageEvent
