/*
 * Wraps a GenericEventReceivedData payload as one case of the SocketMessageEvent hierarchy.
 */
package com.galsavik.translation.network.websocket.model

import com.galsavik.translation.network.api.call.model.GenericEventReceivedData

data class SocketChatOnAnotherCall(val eventData: GenericEventReceivedData):SocketMessageEvent
