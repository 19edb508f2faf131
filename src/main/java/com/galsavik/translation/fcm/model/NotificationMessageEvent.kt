/*
 * Marker interface with no members, shared by the call and chat notification events.
 */
package com.galsavik.translation.fcm.model

interface NotificationMessageEvent
