package com.galsavik.translation.network.websocket.model

/**
 * The socket events the app handles (SocketPushCentralJt parses each); any other event is only
 * acknowledged.
 */
val chatEventList = listOf(
    "chatMessage", "chatMessageSystem", "chatMessageUpdate", "call", "callAccept", "callFinish", "generic"
)
