/*
 * Has the same shape as SocketRecordEndedEvent, so only the class tells them apart, and
 * targetUserId may be null.
 */
package com.galsavik.translation.network.websocket.model

data class SocketRecordStartedEvent(val targetUserId: String?):SocketMessageEvent
