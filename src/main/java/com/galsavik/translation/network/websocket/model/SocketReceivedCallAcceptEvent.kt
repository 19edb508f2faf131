/*
 * Wraps CallAcceptReceivedData as a SocketMessageEvent, and equality and hashing follow that
 * payload.
 */
package com.galsavik.translation.network.websocket.model

import com.galsavik.translation.network.api.call.model.CallAcceptReceivedData

data class SocketReceivedCallAcceptEvent(val callAcceptData: CallAcceptReceivedData):SocketMessageEvent
