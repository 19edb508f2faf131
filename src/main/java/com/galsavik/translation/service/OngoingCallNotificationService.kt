/*
 * Runs as a started service with no binding. start puts the call's history id and user name in an
 * intent; onStartCommand shows the ongoing notification with an End action; stop ends the service.
 * The End action sends a new intent to this same service, which publishes the stored history id on
 * endedCalls, leaves the calls in the background and stops itself. notificationHistoryId is the
 * only state, and each normal start sets it.
 */
package com.galsavik.translation.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.IBinder
import androidx.core.content.ContextCompat
import app.call.LeaveAllCallsJob
import com.galsavik.translation.JioTranslationUiKit
import com.galsavik.translation.R
import com.galsavik.translation.helper.call.CallHelper
import com.galsavik.translation.service.helper.ForegroundServiceNotification
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import unnamed.LocalizationManager

/**
 * Keeps a connected call in the foreground, so it goes on with the screen off or the app in the
 * background. Its notification names the other user and its end button leaves the call;
 * the call screen hears of that through [endedCalls], as the backend tells only the others.
 */
class OngoingCallNotificationService : Service() {

    val callHelper: CallHelper get() = JioTranslationUiKit.jtCallHelper.callHelper

    /** The call the notification stands for. */
    var notificationHistoryId: String = ""
        private set

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The End intent carries no extras, so the history id comes from the value that the
        // earlier start stored in this same instance.
        if (intent?.action == ACTION_END_CALL) {
            val scope = CoroutineScope(Dispatchers.IO)
            // tryEmit never suspends. While a collector such as MainCallViewModel is subscribed,
            // the id reaches it; with no subscriber, the id is not kept for later.
            _endedCalls.tryEmit(notificationHistoryId)
            scope.launch { LeaveAllCallsJob(this@OngoingCallNotificationService)(scope) }
            // The notification is removed before the service stops, so it does not stay behind
            // once the service is gone.
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            return START_NOT_STICKY
        }
        notificationHistoryId = intent?.getStringExtra(EXTRA_HISTORY_ID).orEmpty()
        val notification = ForegroundServiceNotification.createNotification(
            this, LocalizationManager.getLocalizedString("voice_call", defaultValue = "Voice call"),
            intent?.getStringExtra(EXTRA_USER_NAME)
        )
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every call. Recent
        // Android versions require PendingIntents to declare mutability, hence FLAG_IMMUTABLE.
        val end = PendingIntent.getService(
            this, 0, Intent(this, OngoingCallNotificationService::class.java).setAction(ACTION_END_CALL),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // A service started through startForegroundService must call startForeground shortly
        // afterwards. recoverBuilder turns the helper's notification back into a builder so that
        // the ongoing flag and the End action can be added. Because the id is fixed, a second
        // start replaces the notification instead of adding one.
        startForeground(
            NOTIFICATION_ID, Notification.Builder.recoverBuilder(this, notification).setAutoCancel(false).setOngoing(true)
                .addAction(Notification.Action.Builder(Icon.createWithResource(this, R.drawable.ic_call_end),
                    LocalizationManager.getLocalizedString("end", defaultValue = "End"), end).build())
                .build()
        )
        // NOT_STICKY: if the system kills the service, it is not recreated.
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_END_CALL = "END_ONGOING_CALL"
        const val EXTRA_HISTORY_ID = "history_id"
        const val EXTRA_USER_NAME = "user_name"
        const val NOTIFICATION_ID = 4501

        private val _endedCalls = MutableSharedFlow<String>(extraBufferCapacity = 1)

        /** History ids of calls ended from the notification. */
        val endedCalls: SharedFlow<String> = _endedCalls

        /** Shows the notification of the connected call [historyId] with [userName]. */
        fun start(context: Context, historyId: String, userName: String?) = ContextCompat.startForegroundService(
            context, Intent(context, OngoingCallNotificationService::class.java)
                .putExtra(EXTRA_HISTORY_ID, historyId).putExtra(EXTRA_USER_NAME, userName)
        )

        fun stop(context: Context) = context.stopService(Intent(context, OngoingCallNotificationService::class.java))
    }
}
