/*
 * Supplies one SharedEventFlow for each event declared in SharedFlowModule. Each one is built with
 * no arguments the first time it is read and reused afterwards, so every component reading a
 * property from the same module instance gets the same channel.
 */
package com.galsavik.translation.di

import com.galsavik.translation.fcm.model.NotificationMessageEvent
import com.galsavik.translation.network.api.history.model.TranslationHistory
import com.galsavik.translation.network.websocket.model.SocketMessageEvent
import com.galsavik.translation.shareevent.SharedEventFlow
import com.galsavik.translation.ui.velvavio.model.SummarizeResult

/**
 * Has no constructor parameters and no other state. Two instances of this class hold different
 * flow objects, so publishers and collectors must read from the same instance to reach each other.
 */
class SharedFlowModuleImpl : SharedFlowModule {

    override val socketSharedFlowEvent: SharedEventFlow<SocketMessageEvent> by lazy {
        SharedEventFlow<SocketMessageEvent>()
    }

    override val notificationSharedFlowEvent: SharedEventFlow<NotificationMessageEvent> by lazy {
        SharedEventFlow<NotificationMessageEvent>()
    }

    /**
     * The sso, missed-call and forced-logout channels all carry a String but are distinct objects,
     * so each one must be picked by its property name.
     */
    override val ssoSharedFlowEvent: SharedEventFlow<String> by lazy {
        SharedEventFlow<String>()
    }

    override val missedCallSharedFlowEvent: SharedEventFlow<String> by lazy {
        SharedEventFlow<String>()
    }

    override val forceLogoutFlowEvent: SharedEventFlow<String> by lazy {
        SharedEventFlow<String>()
    }

    override val translationHistoryFlowEvent: SharedEventFlow<TranslationHistory> by lazy {
        SharedEventFlow<TranslationHistory>()
    }

    override val tabChangeSharedFlowEvent: SharedEventFlow<Int> by lazy {
        SharedEventFlow<Int>()
    }

    override val deleteHistoryFlowEvent: SharedEventFlow<List<String>> by lazy {
        SharedEventFlow<List<String>>()
    }

    override val favouritesFlowEvent: SharedEventFlow<List<String>> by lazy {
        SharedEventFlow<List<String>>()
    }

    override val summaryResultFlowEvent: SharedEventFlow<SummarizeResult> by lazy {
        SharedEventFlow<SummarizeResult>()
    }
}
