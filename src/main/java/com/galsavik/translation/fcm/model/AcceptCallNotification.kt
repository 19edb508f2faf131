/*
 * Notification event carrying the CallEvent details for a call acceptance.
 */
package com.galsavik.translation.fcm.model

data class AcceptCallNotification(
    val callEvent: CallEvent
) : NotificationMessageEvent
