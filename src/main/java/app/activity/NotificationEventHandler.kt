/*
 * Turns a notification's intent action and JSON payload into a typed event and emits it on the
 * activity's notification flow. The emitter runs the mapping function first.
 */
package app.activity

import android.content.Intent
import com.google.gson.Gson
import com.galsavik.translation.JioTranslateMainActivity
import com.galsavik.translation.fcm.model.AcceptCallNotification
import com.galsavik.translation.fcm.model.CallEvent
import com.galsavik.translation.fcm.model.ChatMessageNotification
import com.galsavik.translation.fcm.model.MissedCallNotification
import com.galsavik.translation.fcm.model.NotificationMessageEvent
import com.galsavik.translation.network.api.chat.model.ChatMessage

suspend fun notificationEventHandler(
    intent: Intent,
    payload: String?,
    activity: JioTranslateMainActivity
) {
    // A null action or any action other than the three known ones gives null, and then nothing is
    // emitted.
    val activityEvent = notificationEvent(intent.action, payload) ?: return
    activity.notificationEventFlow.invokeEvent(activityEvent)
}

/** The event a notification's action and payload stand for; the home tabs take it as well at a start. */
fun notificationEvent(action: String?, payload: String?): NotificationMessageEvent? =
    when (action) {
        "CHAT_MESSAGE" -> {
            // The payload is parsed as JSON with a fresh Gson for each call, while missed calls
            // ignore the payload entirely.
            val message = Gson().fromJson(payload, ChatMessage::class.java)
            ChatMessageNotification(message)
        }

        "MISSED_CALL" -> MissedCallNotification
        "ACCEPT_CALL" -> {
            val callEvent = Gson().fromJson(
                payload,
                CallEvent::class.java
            )
            AcceptCallNotification(callEvent)
        }

        else -> null
    }
