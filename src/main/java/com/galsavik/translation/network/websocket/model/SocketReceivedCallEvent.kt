/*
 * Wraps CallEventData as a SocketMessageEvent case that an exhaustive when can match.
 */
package com.galsavik.translation.network.websocket.model

import com.galsavik.translation.network.api.call.model.CallEventData

data class SocketReceivedCallEvent(val callData:CallEventData):SocketMessageEvent
