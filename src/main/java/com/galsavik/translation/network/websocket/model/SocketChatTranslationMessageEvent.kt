/*
 * Carries a GenericEventReceivedData payload, and data class equality compares only that payload.
 */
package com.galsavik.translation.network.websocket.model

import com.galsavik.translation.network.api.call.model.GenericEventReceivedData

data class SocketChatTranslationMessageEvent(val eventData: GenericEventReceivedData):SocketMessageEvent
