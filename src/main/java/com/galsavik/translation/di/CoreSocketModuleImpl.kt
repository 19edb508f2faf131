/*
 * Builds the web socket manager lazily on first access from five parts: the preference helper, a
 * SocketPushCentralJt given Gson and the shared flow, the same flow again, a dedicated OkHttp
 * client, and a request for SOCKET_BASE_URL.
 */
package com.galsavik.translation.di

import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.network.websocket.CoreJtWebSocketManager
import com.galsavik.translation.network.websocket.SocketPushCentralJt
import com.galsavik.translation.network.websocket.model.SocketMessageEvent
import com.galsavik.translation.shareevent.SharedEventFlow
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * The socket gets its own client without the API interceptors: it authenticates with the login
 * token inside each amAlive message, and a socket must not be cancelled with the API calls on a
 * forced logout. SOCKET_BASE_URL is read when the manager is first built.
 */
class CoreSocketModuleImpl(
    private val socketSharedFlowEvent: SharedEventFlow<SocketMessageEvent>
) : CoreSocketModule {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads still yield one manager.
     */
    override val coreJtWebSocketManager: CoreJtWebSocketManager by lazy {
        CoreJtWebSocketManager(
            jtPreferenceHelper = JioTranslationUiKit.preferencesModule.jtPreferenceHelper,
            socketMessage = SocketPushCentralJt(Gson(), socketSharedFlowEvent),
            socketOkHttp = OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build(),
            socketRequest = Request.Builder().url(JioTranslationUiKit.SOCKET_BASE_URL).build(),
            socketSharedFlowEvent = socketSharedFlowEvent
        )
    }
}
