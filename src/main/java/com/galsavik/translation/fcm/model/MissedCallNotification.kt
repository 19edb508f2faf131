/*
 * Singleton event with no data, unlike the accept-call and chat events.
 */
package com.galsavik.translation.fcm.model

data object MissedCallNotification : NotificationMessageEvent
