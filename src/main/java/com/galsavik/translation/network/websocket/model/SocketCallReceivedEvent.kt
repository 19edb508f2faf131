/*
 * Wraps GenericEventReceivedData so a received call event can be handled as a SocketMessageEvent.
 */
package com.galsavik.translation.network.websocket.model

import com.galsavik.translation.network.api.call.model.GenericEventReceivedData

data class SocketCallReceivedEvent(
    val genericEventReceivedData: GenericEventReceivedData
) : SocketMessageEvent
