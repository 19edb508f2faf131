/*
 * Streams audio to a speech-recognition WebSocket and passes the recognized text back through a
 * callback. connectSocket opens a socket with a listener, and sendAudioBytes pushes audio frames
 * into it. Each text frame is parsed as JSON, and a final result closes the socket through
 * closeSocket. The socket reference, isConnected and status are shared between caller threads and
 * OkHttp's listener threads, so they are written under the instance monitor, and listener
 * callbacks act only when their socket is still the current one. closeSocket cancels the coroutine
 * scope, and the next connectSocket builds a new one.
 */
package com.galsavik.jiotranslate.translate.text.reverie

import com.galsavik.translation.logger.Logger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject

class ReverieSpeechToTextService {
    /**
     * Volatile because sendAudioBytes reads it without taking the lock, while listener callbacks
     * on OkHttp's threads may clear it.
     */
    @Volatile
    var webSocketClient: WebSocket? = null
    private var status = ConnectionStatus.DISCONNECTED
    private var coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Only onOpen sets this to true, and only for the current socket. connectSocket reads it to
     * decide whether a new socket is needed.
     */
    @Volatile
    var isConnected: Boolean = false
        private set

    /**
     * Built on the first connect and reused for every later socket. A ping interval of zero turns
     * off OkHttp's automatic keep-alive pings.
     */
    private val socketOkHttp by lazy {
        OkHttpClient.Builder()
            .readTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .connectTimeout(2, TimeUnit.MINUTES)
            .pingInterval(0, TimeUnit.MILLISECONDS)
            .build()
    }

    enum class ConnectionStatus {
        CONNECTING, CONNECTED, DISCONNECTED
    }

    private companion object {
        private const val TAG = "ReverieWebSocketManager"
    }

    private var socketEventJob: Job? = null

    /** Resets the connection fields when [webSocket], the current socket, ends; an older one changes nothing. */
    @Synchronized
    private fun onSocketEnded(webSocket: WebSocket) {
        if (webSocketClient === webSocket) {
            isConnected = false
            status = ConnectionStatus.DISCONNECTED
            webSocketClient = null
        }
    }

    @Synchronized
    fun closeSocket() {
        Logger.info(TAG, Logger.logInfo(action = "closeSocket", details = "SUCCESS"))
        // The close frame is queued here, before the reference is cleared and the scope is
        // cancelled, so it is always sent.
        webSocketClient?.close(1000, null)
        status = ConnectionStatus.DISCONNECTED
        webSocketClient = null
        isConnected = false
        coroutineScope.cancel()
    }


    /**
     * Does nothing when there is no socket, so audio sent before connectSocket or after
     * closeSocket is dropped. The result of send is not checked.
     */
    fun sendAudioBytes(buffer: ByteString) {
        webSocketClient?.send(buffer)
    }

    /**
     * Opens a socket only when none exists or the current one has not reported open, so a repeated
     * call while connected changes nothing. A call made while a socket is still connecting
     * replaces it, and the identity checks then ignore the older socket's callbacks.
     */
    @Synchronized
    fun connectSocket(url: String, isLiveTranslation: Boolean, speakingText: (String, Boolean) -> Unit) {
        // Check if the WebSocket is already connected
        if (this.webSocketClient == null || !this.isConnected) {
            // Cancel any ongoing socket event coroutine
            this.socketEventJob?.cancel()

            // Reinitialize the coroutine scope if it's not active
            if (!this@ReverieSpeechToTextService.coroutineScope.isActive) {
                // closeSocket cancels the scope, and a cancelled scope cannot be reused, so a
                // reconnect after a close needs a new one.
                this@ReverieSpeechToTextService.coroutineScope =
                    CoroutineScope(Dispatchers.IO + SupervisorJob())
            }

            // Initialize the WebSocket client with the provided URL
            this@ReverieSpeechToTextService.webSocketClient =
                this@ReverieSpeechToTextService.socketOkHttp.newWebSocket(
                    Request.Builder()
                        .url(url)
                        .header("Host", "revapi.reverieinc.com")
                        .header("Upgrade", "websocket")
                        .header("Sec-WebSocket-Version", "13")
                        .header("Host", "revapi.reverieinc.com")
                        .header("Origin", "http://revapi.reverieinc.com")
                        .build(), object : WebSocketListener() {

                        // Handle WebSocket closure
                        override fun onClosed(
                            webSocket: WebSocket,
                            code: Int,
                            reason: String
                        ) {
                            // Closed, closing and failure all reset the same three fields, so any
                            // way the current socket ends leaves the service ready to reconnect.
                            super.onClosed(webSocket, code, reason)
                            onSocketEnded(webSocket)
                        }

                        // Handle WebSocket closing
                        override fun onClosing(
                            webSocket: WebSocket,
                            code: Int,
                            reason: String
                        ) {
                            super.onClosing(webSocket, code, reason)
                            onSocketEnded(webSocket)
                        }

                        // Handle WebSocket failure
                        override fun onFailure(
                            webSocket: WebSocket,
                            t: Throwable,
                            response: Response?
                        ) {
                            super.onFailure(webSocket, t, response)
                            onSocketEnded(webSocket)
                        }

                        // Handle incoming messages from the WebSocket
                        override fun onMessage(webSocket: WebSocket, text: String) {
                            super.onMessage(webSocket, text)
                            // Empty frames are skipped before parsing, and parsed frames without a
                            // "text" key are ignored.
                            if (text.isNotEmpty()) {
                                try {
                                    val valObject = JSONObject(text)
                                    if (valObject.has("text")) {
                                        // optBoolean gives false and optString gives an empty
                                        // string when the key is absent, so a frame without these
                                        // keys counts as a non-final partial that is not a
                                        // timeout.
                                        val isFinal = valObject.optBoolean("final")
                                        val cause: String = valObject.optString("cause")
                                        // Partial results reach the callback only in live mode,
                                        // and timeout results never do. Example: in live mode,
                                        // {"text":"hel","final":false} calls speakingText("hel",
                                        // false), while in non-live mode the same frame is
                                        // dropped.
                                        if ((isFinal || isLiveTranslation) && cause != "timeout") {
                                            val data: String = valObject.optString("text")
                                            speakingText(data, isFinal)
                                        }
                                        if (isFinal && cause != "timeout") {
                                            // closeSocket clears webSocketClient at once, so the
                                            // onClosing and onClosed that later arrive for this
                                            // socket match nothing and change nothing.
                                            closeSocket()
                                        }
                                    }
                                } catch (exception: Exception) {
                                    // Malformed JSON ends up here and is only logged, and the
                                    // socket stays open.
                                    Logger.error(TAG, Logger.logInfo(action = "onMessage", details = exception.fillInStackTrace().toString()))

                                }
                            }
                        }

                        // Handle WebSocket connection establishment
                        override fun onOpen(webSocket: WebSocket, response: Response) {
                            super.onOpen(webSocket, response)
                            // Takes the same monitor as the @Synchronized methods, so this check
                            // cannot interleave with connectSocket replacing the socket or
                            // closeSocket clearing it.
                            synchronized(this@ReverieSpeechToTextService) {
                                if (this@ReverieSpeechToTextService.webSocketClient === webSocket) {
                                    isConnected = true
                                    status = ConnectionStatus.CONNECTED
                                }
                            }

                        }
                    }
                )
        }
    }
}
