/*
 * Turns raw socket text into typed events and republishes them on a shared event flow.
 * onSocketMessage is the only entry point: it logs the text, chooses a branch by the type string,
 * parses the text with Gson into that branch's wrapper model, and then launches a coroutine on the
 * caller's scope to emit a SocketMessageEvent subclass. Most branches return without emitting when
 * the parsed wrapper or its payload is null. No branch emits when the scope is null or no longer
 * active, and unknown types are ignored.
 */
package com.galsavik.translation.network.websocket

import com.google.gson.Gson
import com.galsavik.translation.logger.Logger
import com.galsavik.translation.network.api.call.model.CallAcceptEventReceived
import com.galsavik.translation.network.api.call.model.CallEventReceived
import com.galsavik.translation.network.api.call.model.CallFinishEvent
import com.galsavik.translation.network.api.call.model.GenericEventReceived
import com.galsavik.translation.network.websocket.model.ChatMessageReceivedEvent
import com.galsavik.translation.network.websocket.model.ChatMessageUpdateEvent
import com.galsavik.translation.network.websocket.model.SocketCallReceivedEvent
import com.galsavik.translation.network.websocket.model.SocketChatOnAnotherCall
import com.galsavik.translation.network.websocket.model.SocketChatTranslationMessageEvent
import com.galsavik.translation.network.websocket.model.SocketFinishCallEvent
import com.galsavik.translation.network.websocket.model.SocketMessageEvent
import com.galsavik.translation.network.websocket.model.SocketReceivedCallAcceptEvent
import com.galsavik.translation.network.websocket.model.SocketReceivedCallEvent
import com.galsavik.translation.network.websocket.model.SocketReceivedCallRejectEvent
import com.galsavik.translation.network.websocket.model.SocketReceivedChatMessage
import com.galsavik.translation.network.websocket.model.SocketReceivedChatMessageUpdate
import com.galsavik.translation.network.websocket.model.SocketRecordEndedEvent
import com.galsavik.translation.network.websocket.model.SocketRecordStartedEvent
import com.galsavik.translation.shareevent.SharedEventFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SocketPushCentralJt constructor(
    private val gson: Gson,
    internal val socketSharedFlowEvent: SharedEventFlow<SocketMessageEvent>
) : JtISocketMessage {

    companion object {
        /**
         * Tag passed to Logger.info for every incoming message.
         */
        const val TAG = "SocketPushCentralJt"
    }

    override fun onSocketMessage(
        socketMessage: String,
        type: String,
        coroutineScope: CoroutineScope?
    ) {
        // The log runs before any parsing, so messages with an unknown type or a null payload
        // still show up in the log.
        Logger.info(TAG, Logger.logInfo("onSocketMessage", socketMessage))
        // The match is exact and case-sensitive, and there is no else branch. For example, a type
        // of "ChatMessage" matches nothing and the call returns with no effect.
        when (type) {
            "chatMessage", "chatMessageSystem" -> {
                val chatMessageReceivedEvent =
                    gson.fromJson(socketMessage, ChatMessageReceivedEvent::class.java) ?: return
                    val data =
                        chatMessageReceivedEvent.chatMessage ?: return
                    val chatMessage = data
                    // The check covers both a null scope (null != true) and a cancelled scope
                    // (false != true). Once it passes, the compiler smart-casts coroutineScope to
                    // non-null for the launch below.
                    if (coroutineScope?.isActive != true) return
                // The emit is asynchronous, so onSocketMessage returns before subscribers receive
                // the event.
                coroutineScope.launch {
                    socketSharedFlowEvent.invokeEvent(
                        SocketReceivedChatMessage(
                            chatMessage
                        )
                    )
                }
            }

            "chatMessageUpdate" -> {
                // The update branch wraps the parsed data field in SocketReceivedChatMessageUpdate
                // after the same scope check as the other branches.
                val chatMessageReceivedEvent =
                    gson.fromJson(socketMessage, ChatMessageUpdateEvent::class.java)
                val data =
                    chatMessageReceivedEvent.data
                if (coroutineScope?.isActive != true) return
                coroutineScope.launch {
                    socketSharedFlowEvent.invokeEvent(
                        SocketReceivedChatMessageUpdate(
                            data
                        )
                    )
                }
            }

            "call" -> {
                // An incoming call payload is forwarded unchanged as SocketReceivedCallEvent.
                val callReceivedEvent =
                    gson.fromJson(socketMessage, CallEventReceived::class.java) ?: return
                    val data = callReceivedEvent.data ?: return
                    if (coroutineScope?.isActive != true) return
                coroutineScope.launch {
                    socketSharedFlowEvent.invokeEvent(
                        SocketReceivedCallEvent(
                            data
                        )
                    )
                }
            }

            "callAccept" -> {
                // The accept payload's data is forwarded as SocketReceivedCallAcceptEvent.
                val callAcceptEventReceived =
                    gson.fromJson(socketMessage, CallAcceptEventReceived::class.java) ?: return
                    val data = callAcceptEventReceived.data ?: return
                    if (coroutineScope?.isActive != true) return
                coroutineScope.launch {
                    socketSharedFlowEvent.invokeEvent(
                        SocketReceivedCallAcceptEvent(
                            data
                        )
                    )
                }

            }

            "callFinish" -> {
                // The finish payload's data is forwarded as SocketFinishCallEvent.
                val callFinishEvent =
                    gson.fromJson(socketMessage, CallFinishEvent::class.java) ?: return
                    val data = callFinishEvent.data ?: return
                    if (coroutineScope?.isActive != true) return
                coroutineScope.launch {
                    socketSharedFlowEvent.invokeEvent(
                        SocketFinishCallEvent(
                            data
                        )
                    )
                }

            }

            "generic" -> {
                // Generic messages are parsed and null-checked on the caller's thread. The choice
                // by data.eventType happens inside the launched coroutine.
                val genericEvent =
                    gson.fromJson(socketMessage, GenericEventReceived::class.java) ?: return
                    val data = genericEvent.data ?: return
                    if (coroutineScope?.isActive != true) return
                coroutineScope.launch {
                    // An unmatched eventType lets the coroutine finish without emitting anything.
                    when (data.eventType) {
                        "RECORD_STARTED" -> {
                            // The record events carry only data.userId, while the later generic
                            // events carry the whole data object.
                            socketSharedFlowEvent.invokeEvent(
                                SocketRecordStartedEvent(
                                    data.userId
                                )
                            )
                        }

                        "RECORD_ENDED" -> {
                            socketSharedFlowEvent.invokeEvent(
                                SocketRecordEndedEvent(
                                    data.userId
                                )
                            )

                        }

                        "CHAT_MESSAGE" -> {
                            // A CHAT_MESSAGE generic event becomes a
                            // SocketChatTranslationMessageEvent, which is separate from the
                            // chatMessage type handled above.
                            socketSharedFlowEvent.invokeEvent(
                                SocketChatTranslationMessageEvent(
                                    data
                                )
                            )
                        }
                        "CALL_RECEIVED" -> {
                            socketSharedFlowEvent.invokeEvent(
                                SocketCallReceivedEvent(
                                    data
                                )
                            )
                        }

                        "CallCutNotification" -> {
                            // The eventType "CallCutNotification" is emitted as
                            // SocketReceivedCallRejectEvent. Note that this name differs from the
                            // event class's name.
                            socketSharedFlowEvent.invokeEvent(
                                SocketReceivedCallRejectEvent(
                                    data
                                )
                            )
                        }
                        "InAnotherCallNotification" -> {
                            // "InAnotherCallNotification" is emitted as SocketChatOnAnotherCall
                            // with the full data object.
                            socketSharedFlowEvent.invokeEvent(
                                SocketChatOnAnotherCall(
                                    data
                                )
                            )
                        }
                    }
                }
            }
        }
    }

}
