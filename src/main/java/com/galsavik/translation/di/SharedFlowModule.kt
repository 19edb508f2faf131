/*
 * Declares the named event channels that components of the app share. Each channel is typed by the
 * payload it carries, which ranges from strings and string lists to socket, notification, history
 * and summary models.
 */
package com.galsavik.translation.di

import com.galsavik.translation.fcm.model.NotificationMessageEvent
import com.galsavik.translation.network.api.history.model.TranslationHistory
import com.galsavik.translation.network.websocket.model.SocketMessageEvent
import com.galsavik.translation.shareevent.SharedEventFlow
import com.galsavik.translation.ui.velvavio.model.SummarizeResult

interface SharedFlowModule {
    val deleteHistoryFlowEvent: SharedEventFlow<List<String>>
    val favouritesFlowEvent: SharedEventFlow<List<String>>
    val forceLogoutFlowEvent: SharedEventFlow<String>
    val missedCallSharedFlowEvent: SharedEventFlow<String>
    val notificationSharedFlowEvent: SharedEventFlow<NotificationMessageEvent>
    val socketSharedFlowEvent: SharedEventFlow<SocketMessageEvent>
    val ssoSharedFlowEvent: SharedEventFlow<String>
    val summaryResultFlowEvent: SharedEventFlow<SummarizeResult>
    /**
     * Carries an Int payload, unlike every other channel here, which carry strings, string lists
     * or model objects.
     */
    val tabChangeSharedFlowEvent: SharedEventFlow<Int>
    val translationHistoryFlowEvent: SharedEventFlow<TranslationHistory>
}
