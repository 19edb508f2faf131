/*
 * Builds and posts one tap-to-open notification for a given type, text, intent action and payload.
 * The tap opens the main activity with the action and payload. On Oreo and above, the default
 * channel is created before notify. The same millisecond-derived value serves as the PendingIntent
 * request code and the notification id, so a notification posted at a different time normally gets
 * its own entry and its own intent instead of replacing an earlier one.
 */
package com.galsavik.translation.fcm.helper

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.galsavik.translation.JioTranslateMainActivity
import com.galsavik.translation.R
import com.galsavik.translation.fcm.JtFirebaseNotificationService
import platform.PlatformApi
import unnamed.LocalizationManager

object
MessageNotificationHelper {

    fun showNotification(
        context: Context,
        type: JtFirebaseNotificationService.NotificationType,
        content: String,
        intentAction: String,
        payload: String
    ) {
        val intent = Intent(context, JioTranslateMainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.action = intentAction
        intent.putExtra("extra_notification_payload", payload)

        LocalizationManager.initialize(context)
        // Lower 32 bits of the current time, for example an id of 1700000000123 ms truncated to an
        // Int.
        val requestId = System.currentTimeMillis().toInt()
        val pIntent = PendingIntent.getActivity(
            context,
            requestId,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // The builder and the channel use this same id, so the notification lands in the channel
        // that is created below.
        val channelId = context.getString(R.string.default_notification_channel_id)

        val notificationBuilder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(type.text)
            .setContentText(content)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pIntent)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = PlatformApi.createChannel(
                channelId
            )

            PlatformApi.configureChannel(channel)
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(requestId/* ID of notification */, notificationBuilder.build())
    }

}
