/*
 * Wraps CallFinishEventData so that it can travel as a SocketMessageEvent case.
 */
package com.galsavik.translation.network.websocket.model

import com.galsavik.translation.network.api.call.model.CallFinishEventData

data class SocketFinishCallEvent(val callFinishEventData: CallFinishEventData):SocketMessageEvent
