/*
 * Builds the notification shown for a foreground service, with a title and message and a tap
 * action that opens JioTranslateMainActivity. On Android O and later it first registers a
 * notification channel, then sets icons, text, expanded text style, priority, category and a fixed
 * channel id on one builder. Each call returns a new Notification, and the channel is registered
 * again on every call.
 */
package com.galsavik.translation.service.helper

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.os.Build
import androidx.core.app.NotificationCompat
import channels.NotificationChannels
import com.galsavik.translation.JioTranslateMainActivity
import com.galsavik.translation.R

object ForegroundServiceNotification {
    fun createNotification(
        context: Context,
        message: String?,
        contentTitle: String?
    ): Notification {
        val intent = Intent(context, JioTranslateMainActivity::class.java)
        // The builder and the later setChannelId call use the same literal id, so the two must be
        // changed together.
        val notificationBuilder = NotificationCompat.Builder(context, "JioTranslationChannel")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .build()
            val channel =
                NotificationChannels.create(context.getString(R.string.app_name_alert)).also {
                    NotificationChannels.enableLights(it)
                    NotificationChannels.enableVibration(it)
                    NotificationChannels.setShowBadge(it)
                }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Registering a channel whose id already exists does not create a second channel, so
            // repeated calls are harmless.
            notificationManager.createNotificationChannel(channel)
        }
        notificationBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                context.resources,
                R.mipmap.ic_launcher
            )
        )
        notificationBuilder.setSmallIcon(R.drawable.ic_app_icon_rouned_small)
        intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot across calls;
        // FLAG_IMMUTABLE is required when targeting Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // A null title or message is accepted by the builder. Priority and defaults apply only
        // before Android O, where channels do not yet control them, and setAutoCancel removes the
        // notification once tapped.
        notificationBuilder.setContentTitle(contentTitle)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(pendingIntent).setDefaults(Notification.DEFAULT_ALL)
            .setPriority(Notification.PRIORITY_MAX).setVisibility(Notification.VISIBILITY_PUBLIC)
            .setCategory(Notification.CATEGORY_CALL)
            .setChannelId("JioTranslationChannel")
            .setAutoCancel(true)

        return notificationBuilder.build()
    }
}
