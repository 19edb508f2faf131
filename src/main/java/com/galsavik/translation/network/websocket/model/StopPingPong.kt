/*
 * Singleton event with no payload and a single shared instance, the counterpart object to
 * StartPingPong.
 */
package com.galsavik.translation.network.websocket.model

object StopPingPong:SocketMessageEvent
