/*
 * Keeps one OkHttp WebSocket open and exchanges JSON with the server. initializeSocket opens the
 * socket and starts a collector on the shared event flow; onOpen emits StartPingPong, and that
 * collector then starts a 20,000 ms "amAlive" heartbeat. Each incoming text frame that has an
 * "event" key is acknowledged on a new thread and, if its event is in chatEventList, handed to
 * socketMessage on the main thread. Failures and closes with a code other than 1000 schedule
 * reconnectSocket. closeSocket emits StopPingPong, closes with code 1000 and cancels the scope.
 * webSocketClient, status and isConnected are written from OkHttp listener threads, coroutines and
 * callers alike.
 */
package com.galsavik.translation.network.websocket

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.network.websocket.model.SocketMessageEvent
import com.galsavik.translation.network.websocket.model.StartPingPong
import com.galsavik.translation.network.websocket.model.StopPingPong
import com.galsavik.translation.network.websocket.model.chatEventList
import com.galsavik.translation.shareevent.SharedEventFlow

import java.util.LinkedList
import java.util.Queue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import org.json.JSONObject

class CoreJtWebSocketManager(
    private val jtPreferenceHelper: JtPreferenceHelper,
    private val socketMessage: JtISocketMessage,
    private val socketOkHttp: OkHttpClient,
    private val socketRequest: Request,
    internal val socketSharedFlowEvent: SharedEventFlow<SocketMessageEvent>,
) : JtWebSocketManager {
    /**
     * Set to null by closeSocket and by the close and failure callbacks; while it is non-null,
     * sendMessage writes to it directly instead of queueing.
     */
    var webSocketClient: WebSocket? = null
    private var status = ConnectionStatus.DISCONNECTED
    /**
     * Filled only by sendMessage when webSocketClient is null.
     */
    private val messageQueue: Queue<String> = LinkedList()

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A var because closeSocket cancels it for good and initializeSocket must then build a new
     * one; the SupervisorJob keeps one failing child from cancelling its siblings.
     */
    private var coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Holds the running heartbeat so a later StartPingPong or StopPingPong can cancel it.
     */
    private var fetchTimer: Deferred<Unit>? = null

    private var socketEventJob: Job? = null

    var isConnected: Boolean = false
        private set

    enum class ConnectionStatus {
        CONNECTING, CONNECTED, DISCONNECTED
    }

    /**
     * Runs until socketEventJob or the scope is cancelled, and reacts only to the two heartbeat
     * events; all other events are filtered out before the when.
     */
    private suspend fun observerSocketSharedFlowEvent() {
        socketSharedFlowEvent.events
            .filter { event -> event == StartPingPong || event == StopPingPong }
            .collect { event ->
                when (event) {
                    StartPingPong -> {
                        startPingPong()
                    }

                    StopPingPong -> {
                        stopPingPong()
                    }

                    else -> {
                        //no implementaion is required
                    }
                }
            }
    }


    /**
     *  @PARAM EVENTMESSAGE this parameter represents the event name
     */
    private fun sendAckEvent(eventMessage: String) {
        // Events with an empty name get no ack, though onMessage still passes them to
        // socketResponseParse.
        if (eventMessage.isNotEmpty()) {
            // Each ack gets its own thread; for event "x" the payload is
            // {"event":"ack","data":{"originalEvent":"x","timestamp":<epoch ms>}}.
            val thread = Thread {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("event", "ack")
                    val dataObject = JSONObject()
                    dataObject.put("originalEvent", eventMessage)
                    dataObject.put("timestamp", System.currentTimeMillis())
                    jsonObject.put("data", dataObject)
                    sendMessage(jsonObject.toString())
                } catch (ex: Exception) {
                    Log.e(TAG, ex.fillInStackTrace().toString())
                }
            }
            thread.start()
        }
    }

    /**
     * Has two paths: a direct send on the current socket, or queueing the payload when there is no
     * socket.
     */
    private fun sendMessage(messagePayload: String) {
        if (webSocketClient != null) {
            webSocketClient?.send(messagePayload)
        } else {
            messageQueue.add(messagePayload)
            // The queue is drained under the lock only while status reads CONNECTED, and poll
            // returning null ends the method.
            synchronized(this) {
                when (status) {
                    ConnectionStatus.CONNECTED -> {
                        while (!messageQueue.isEmpty()) {
                            val message = messageQueue.poll() ?: return
                            webSocketClient?.send(message)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    private fun socketResponseParse(jsonObject: JSONObject) {
        // Posts the work to the main looper. Events that are acknowledged but not in chatEventList
        // are dropped here.
        mainHandler.post {
            try {
                val event = jsonObject.optString("event")
                if (chatEventList.contains(event)) {
                    val message = jsonObject.toString()
                    socketMessage.onSocketMessage(message, event, coroutineScope)
                }
            } catch (e: Exception) {
                Log.e(TAG, e.fillInStackTrace().toString())
            }
        }
    }

    private fun startPingPong() {
        // Cancels the previous timer before starting a new one, so repeated StartPingPong events
        // leave only one heartbeat running.
        coroutineScope.launch {
            fetchTimer?.cancel()
            // The first ping is sent at once, then again every 20,000 ms, at 0, 20,000 and 40,000
            // ms and so on.
            fetchTimer = launchPeriodicAsync(20 * 1000L) {
                pingPong()
            }
        }
    }

    private fun stopPingPong() {
        fetchTimer?.cancel()
    }

    /**
     * Cancelling the scope also cancels the heartbeat and the flow collector, because both were
     * launched inside it.
     */
    override fun closeSocket() {
        if (coroutineScope.isActive) {
            coroutineScope.launch {
                socketSharedFlowEvent.invokeEvent(StopPingPong)
            }
        }
        // Code 1000 is the normal-closure code; onClosing compares against it and does not
        // reconnect for it.
        webSocketClient?.close(SOCKET_CLOSE_REQUEST_CODE, null)
        status = ConnectionStatus.DISCONNECTED
        webSocketClient = null
        isConnected = false
        coroutineScope.cancel()
    }

    override fun collectShareMessageFlow(): SharedFlow<SocketMessageEvent> {
        return socketSharedFlowEvent.events
    }

    override fun initializeSocket() {
        // Already connected, so no second socket or collector is created.
        if (webSocketClient != null && isConnected) {
            return
        }
        // Stops the old collector so that each heartbeat event is handled only once.
        socketEventJob?.cancel()

        // After closeSocket has cancelled the scope it can no longer launch anything, so a fresh
        // one is needed before reconnecting.
        if (!coroutineScope.isActive) {
            coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        }

        socketEventJob = coroutineScope.launch {
            observerSocketSharedFlowEvent()
        }
        // Drops any socket still held before replacing it. Callbacks from that old socket are then
        // ignored by the identity checks in onClosed and onFailure.
        webSocketClient?.cancel()
        webSocketClient = socketOkHttp.newWebSocket(
            socketRequest, object : WebSocketListener() {
                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosed(webSocket, code, reason)
                    // Ignores a late callback from a socket that has already been replaced.
                    if (webSocket !== webSocketClient) return
                    isConnected = false
                    status = ConnectionStatus.DISCONNECTED
                    webSocketClient = null
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    super.onClosing(webSocket, code, reason)
                    // Has no identity check, so a closing socket clears whatever client is
                    // current.
                    isConnected = false
                    status = ConnectionStatus.DISCONNECTED
                    webSocketClient = null
                    // Any code other than 1000 is treated as unexpected and triggers a reconnect.
                    if (code != Companion.SOCKET_CLOSE_REQUEST_CODE) {
                        reconnectSocket()
                    }
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    super.onFailure(webSocket, t, response)
                    if (webSocket !== webSocketClient) return
                    isConnected = false
                    status = ConnectionStatus.DISCONNECTED
                    webSocketClient = null
                    // Every failure schedules a reconnect 3,000 ms later, with no limit on attempts.
                    reconnectSocket()
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    super.onMessage(webSocket, text)
                    if (text.isNotEmpty()) {
                        try {
                            val jsonObject = JSONObject(text)
                            // Frames without an "event" key are neither acknowledged nor
                            // forwarded. Text that is not JSON is logged and skipped.
                            if (jsonObject.has("event")) {
                                val event = jsonObject.optString("event")
                                sendAckEvent(event)
                                socketResponseParse(jsonObject)
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, e.fillInStackTrace().toString())
                        }
                    }
                }

                override fun onOpen(webSocket: WebSocket, response: Response) {
                    super.onOpen(webSocket, response)
                    isConnected = true
                    status = ConnectionStatus.CONNECTED
                    // Blocks the OkHttp listener thread until invokeEvent returns; the flow
                    // collector then starts the heartbeat.
                    runBlocking {
                        socketSharedFlowEvent.invokeEvent(StartPingPong)
                    }
                }
            }
        )
    }

    /**
     * Also called by the heartbeat; it reads the login token on each call, so every ping carries
     * the token stored at that moment.
     */
    override fun pingPong() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event", "amAlive")
            val dataObject = JSONObject()
            dataObject.put("token", jtPreferenceHelper.getLoginToken())
            jsonObject.put("data", dataObject)
            sendMessage(jsonObject.toString())
        } catch (e: Exception) {
            Log.e(TAG, e.fillInStackTrace().toString())
        }
    }

    fun reconnectSocket() {
        // Stops retrying once closeSocket has cancelled the scope. Each retry launches a new
        // coroutine rather than looping in place.
        if (coroutineScope.isActive) {
            coroutineScope.launch(Dispatchers.IO) {
                // Reconnect after 3,000 ms when the check passes, so a server that fails at once is
                // not retried in a tight loop; otherwise retry the check after a delay
                if (JioTranslationUiKit.networkModule.internetHelper.isOnline()) {
                    delay(3 * 1000)
                    initializeSocket()
                } else {
                    delay(3 * 1000)
                    reconnectSocket()
                }
            }
        }
    }

    private companion object {
        private const val TAG = "CoreWebSocketManager"
        private const val SOCKET_CLOSE_REQUEST_CODE = 1000
    }
}

/**
 * Runs action first and then waits, so the first call happens immediately. Only cancellation ends
 * the loop, at the isActive check or inside delay, so the Deferred never finishes on its own.
 */
fun CoroutineScope.launchPeriodicAsync(repeatMillis: Long, action: () -> Unit): Deferred<Unit> =
    async {
        while (isActive) {
            action()
            delay(repeatMillis)
        }
    }
