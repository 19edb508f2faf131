/*
 * Singleton event with no payload, matched with is or by equality with its one instance.
 */
package com.galsavik.translation.network.websocket.model

object StartPingPong:SocketMessageEvent
