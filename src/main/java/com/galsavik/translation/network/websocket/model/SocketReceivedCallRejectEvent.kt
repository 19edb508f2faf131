/*
 * Wraps GenericEventReceivedData, the same payload type as the two chat events, so only the class
 * tells them apart.
 */
package com.galsavik.translation.network.websocket.model

import com.galsavik.translation.network.api.call.model.GenericEventReceivedData

data class SocketReceivedCallRejectEvent(val genericEventReceivedData: GenericEventReceivedData):SocketMessageEvent
