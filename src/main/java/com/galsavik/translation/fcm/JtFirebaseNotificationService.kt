package com.galsavik.translation.fcm

import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.fcm.helper.CallNotificationHelper
import com.galsavik.translation.fcm.initializer.FirebaseTokenInitializerImpl
import com.galsavik.translation.fcm.model.CallEvent
import com.galsavik.translation.fcm.model.MissedCallData
import com.galsavik.translation.network.api.call.CallRepository
import com.galsavik.translation.network.api.chat.model.ChatMessage
import com.galsavik.translation.network.preferences.JtPreferenceHelper
import com.galsavik.translation.network.websocket.model.SocketFinishCallEvent
import com.galsavik.translation.shareevent.SharedEventFlow
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import notification.fcm.CallReceivedEventLambda
import notification.fcm.ChatMessageNotificationLambda
import notification.fcm.MissedCallLambda
import notification.fcm.ObserveSocketMessagesLambda
import notification.fcm.ShowCallNotificationIoLambda

/**
 * Turns the backend's data messages into notifications. Each message carries [KEY_TYPE] (the socket's
 * event names: "call", "chatMessage", "missedCall") and [KEY_DATA], the JSON of the event, which is
 * also the payload the notification's tap hands to the activity.
 */
class JtFirebaseNotificationService : FirebaseMessagingService() {

    /** The title of a message notification. */
    enum class NotificationType(val text: String) {
        CHAT("New message"),
        MISSED_CALL("Missed call")
    }

    val jtPreferenceHelper: JtPreferenceHelper
        get() = JioTranslationUiKit.preferencesModule.jtPreferenceHelper

    val callRepository: CallRepository
        get() = JioTranslationUiKit.repositoryModule.callRepository

    /** Tells the open tabs that a call was missed, so the calls badge is read again. */
    val sharedEventFlow: SharedEventFlow<String>
        get() = JioTranslationUiKit.sharedFlowModule.missedCallSharedFlowEvent

    private val gson = Gson()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        super.onCreate()
        scope.launch { ObserveSocketMessagesLambda(this@JtFirebaseNotificationService).invoke() }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /** A new token is sent at once when a user is signed in; otherwise the next sign-in sends it. */
    override fun onNewToken(token: String) {
        if (jtPreferenceHelper.getUserId().isEmpty()) return
        (JioTranslationUiKit.jtFcmModule.firebaseInitializer as? FirebaseTokenInitializerImpl)
            ?.enqueueFcmWorker(token)
    }

    /** Runs on the messaging library's worker thread, which may block until the notification is out. */
    override fun onMessageReceived(message: RemoteMessage) {
        val payload = message.data[KEY_DATA] ?: return
        runBlocking {
            when (message.data[KEY_TYPE]) {
                TYPE_CALL -> {
                    val event = gson.fromJson(payload, CallEvent::class.java) ?: return@runBlocking
                    ShowCallNotificationIoLambda(this@JtFirebaseNotificationService, event, payload).invoke()
                    CallReceivedEventLambda(this@JtFirebaseNotificationService, event.ownerId, event.historyId).invoke()
                }
                TYPE_CHAT_MESSAGE -> {
                    val chat = gson.fromJson(payload, ChatMessage::class.java) ?: return@runBlocking
                    ChatMessageNotificationLambda(this@JtFirebaseNotificationService, chat, payload).invoke()
                }
                TYPE_MISSED_CALL -> {
                    val data = gson.fromJson(payload, MissedCallData::class.java) ?: return@runBlocking
                    MissedCallLambda(this@JtFirebaseNotificationService, data, payload).invoke()
                }
            }
        }
    }

    /** The saved contact's name for a user id, or null when the user is not among the contacts. */
    suspend fun getContactName(userId: String?): String? {
        if (userId.isNullOrEmpty()) return null
        return JioTranslationUiKit.repositoryModule.contactRepository.getContactById(userId)?.name
    }

    /** Counts the missed call for the calls tab's badge. */
    fun setMissedCallCount() {
        jtPreferenceHelper.putMissedCallCount(jtPreferenceHelper.getMissedCallCount() + 1)
    }

    /** The caller hanging up before an answer takes the ringing call notification away. */
    suspend fun observerSocketMessages() {
        JioTranslationUiKit.sharedFlowModule.socketSharedFlowEvent.events.collect { event ->
            if (event is SocketFinishCallEvent) CallNotificationHelper.removeNotification()
        }
    }

    companion object {
        const val KEY_TYPE = "type"
        const val KEY_DATA = "data"
        const val TYPE_CALL = "call"
        const val TYPE_CHAT_MESSAGE = "chatMessage"
        const val TYPE_MISSED_CALL = "missedCall"
    }
}
