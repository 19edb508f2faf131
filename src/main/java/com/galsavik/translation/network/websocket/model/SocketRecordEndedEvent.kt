/*
 * Carries a nullable targetUserId, so whatever handles it must cope with a missing id.
 */
package com.galsavik.translation.network.websocket.model

data class SocketRecordEndedEvent(val targetUserId: String?):SocketMessageEvent
