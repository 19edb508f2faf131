/*
 * Shows an incoming-call notification with accept and decline actions and runs ringtone and
 * vibration beside it until the call is dismissed or times out. showCallNotification stores the
 * NotificationManager and the new notification id in shared fields. It then posts initRingtone and
 * a 40-second TimeoutCountDownTimer to the main thread. Accept opens the main activity and decline
 * goes to a broadcast receiver, and both carry the payload. removeNotification, stopRingtone and
 * the timeout's finish all tear down through these shared fields, so only the most recently shown
 * call can be cancelled.
 */
package com.galsavik.translation.fcm.helper

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.os.VibratorManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import audio.RingtoneApi
import com.galsavik.translation.JioTranslateMainActivity
import com.galsavik.translation.R
import com.galsavik.translation.fcm.receiver.NotificationBroadcastReceiver
import java.util.Random
import platform.PlatformApi
import unnamed.LocalizationManager

object CallNotificationHelper {

    /**
     * Set by showCallNotification and read by removeNotification and TimeoutCountDownTimer; until
     * a call has been shown it is null and cancels do nothing.
     */
    internal var notificationManager: NotificationManager? = null
    private var timeoutTimer: CountDownTimer? = null

    private var ringtone: Ringtone? = null
    private var vibrator: Vibrator? = null
    /**
     * Each new call overwrites this id, so earlier call notifications can no longer be cancelled
     * through it.
     */
    internal var notificationId: Int = 0


    /**
     * Polling timer that replays the ringtone whenever it has stopped; startRingTimer starts it
     * when looping is unavailable below API 28.
     */
    private var ringTimer: CountDownTimer? = null

    /**
     * Request code 1 with FLAG_UPDATE_CURRENT makes every call reuse one activity PendingIntent
     * whose payload extra is replaced by the latest one. It does not collide with the reject
     * intent, because that one is a broadcast.
     */
    private fun createAcceptIntent(context: Context, payload: String?): PendingIntent {
        val intent = Intent(context, JioTranslateMainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.action = Constants.ACTION_CALL_ACCEPT
        intent.putExtra("extra_notification_payload", payload)
        return PendingIntent.getActivity(
            context,
            1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createRejectIntent(context: Context, payload: String?): PendingIntent {
        val intent = Intent(context, NotificationBroadcastReceiver::class.java)
        intent.action = Constants.ACTION_CALL_REJECT
        intent.putExtra("extra_notification_payload", payload)

        return PendingIntent.getBroadcast(
            context,
            1,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Durations alternate off and on, starting with off. Below API 26 the repeat index 0 loops the
     * pattern until the vibrator is cancelled. Exceptions are printed and swallowed, so a
     * vibration failure does not stop the notification from being shown.
     */
    private fun vibratePattern(vibrator: Vibrator, pattern: LongArray) {
        // a pattern of only zeros has nothing to vibrate
        if (pattern.all { it == 0L }) return

        try {
            if (Build.VERSION.SDK_INT >= 26) vibrator.vibrate(
                PlatformApi.waveformEffect(pattern)
            )
            else vibrator.vibrate(pattern, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startRingTimer() {
      // Cancels any ring timer already running so a second call does not leave two timers
      // active at once.
        ringTimer?.cancel()
        // Runs for 40 seconds and ticks every 3 seconds; CountDownTimer fires the first tick
        // immediately.
        ringTimer = object : CountDownTimer(40 * 1000L, 3 * 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                if (ringtone != null && !ringtone!!.isPlaying) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ringtone?.let { RingtoneApi.enableLooping(it) }
                    } else {
                        // Below API 28, looping is not available, so the next tick of this timer
                        // polls again and replays.
                    }

                    ringtone?.play()
                }
            }

            // After 40 seconds, ringing ends even if nobody answered.
            override fun onFinish() {
               stopRingtone()

            }
        }.start()
    }

    /**
     * Calls stopRingtone first, so repeated incoming calls do not stack sounds or timers. The
     * ringer mode decides the output: silent and vibrate modes only vibrate, normal mode vibrates
     * and plays the ringtone, and any other mode does neither.
     */
    fun initRingtone(context: Context) {
        stopRingtone()
        ringtone = RingtoneManager.getRingtone(
            context,
            Uri.parse("android.resource://" + context.packageName + "/" + R.raw.call_receive)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            vibrator =
                (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION") vibrator =
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        ringtone?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) RingtoneApi.enableLooping(it) else startRingTimer()
            val ringerMode: Int = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode
            // The device starts at once, buzzes 600 ms, pauses 800 ms, buzzes 600 ms and pauses
            // 800 ms, a 2.8-second cycle.
            val pattern = longArrayOf(0, 600, 800, 600, 800)
            when (ringerMode) {
                AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE -> {
                    vibrator?.let { vibratePattern(it, pattern) }
                }
                AudioManager.RINGER_MODE_NORMAL -> {

                    vibrator?.let { vibratePattern(it, pattern) }
                    try {
                        ringtone?.let {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) RingtoneApi.enableLooping(
                                it
                            ) else startRingTimer()
                            ringtone?.play()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }

    }

    /**
     * Returns before any sound starts when notifications are disabled or the call channel's
     * importance is none.
     */
    @SuppressLint("RemoteViewLayout")
    fun showCallNotification( context: Context,syncContactName: String,  payload: String
    ) {

            LocalizationManager.initialize(context,true)

            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!notificationManager!!.areNotificationsEnabled()) return

            // Bails out if the call channel has been muted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager!!.getNotificationChannel(Constants.CALL_NOTIFICATION_CHANNEL_ID)?.importance == NotificationManager.IMPORTANCE_NONE) return

            // Posted to the main looper because CountDownTimer needs a Looper thread. The post
            // runs asynchronously, so ringing and the notification are not started in a fixed
            // order.
            Handler(Looper.getMainLooper()).post {
                initRingtone(context)
                timeoutTimer = TimeoutCountDownTimer(40 * 1000L, 1000L).start()
            }


            val keyguardManager =
                context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // Stored in the tap intent as from_lock_screen, next to the payload.
            val isLocked = keyguardManager.isDeviceLocked


            val callIntent = Intent(context, JioTranslateMainActivity::class.java).apply {
                action = Constants.ACTION_CALL_TAP
                putExtra("extra_notification_payload", payload)
                putExtra("from_lock_screen", isLocked)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = PlatformApi.createCallChannel()
                PlatformApi.configureCallChannel(notificationChannel)
                notificationManager?.createNotificationChannel(notificationChannel)
            }

            // A random request code gives each call its own full-screen PendingIntent instead of
            // updating a shared one.
            val notificationPendingIntent = PendingIntent.getActivity(
                context,
                Random().nextInt(),
                callIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE
                else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            val notificationLayout = RemoteViews(
                "com.galsavik.translation",
                R.layout.incoming_call_notification_expanded
            )
            notificationLayout.setTextViewText(R.id.footerText, syncContactName)

            notificationLayout.setTextViewText(R.id.headerText, "Receiving Call")

            val smallView =
                RemoteViews("com.galsavik.translation", R.layout.incoming_call_notification_collapsed)
            smallView.setTextViewText(R.id.headerText, "Receiving Call")


            notificationLayout.setOnClickPendingIntent(
                R.id.imageAcceptCall,
                createAcceptIntent(context, payload)
            )

            notificationLayout.setOnClickPendingIntent(
                R.id.imageDeclineCall,
                createRejectIntent(context, payload)
            )
            // On API 31 and above, a standard notification with localized accept and decline
            // actions is built. Below that, the custom RemoteViews layouts carry the same accept
            // and decline intents on their image buttons.
            val notificationBuilder =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) NotificationCompat.Builder(
                    context,
                    Constants.CALL_NOTIFICATION_CHANNEL_ID
                ).setSmallIcon(R.drawable.ic_notification_icon)

                    .setContentTitle(LocalizationManager.getLocalizedString("receiving_call"))
                    .setContentText(syncContactName)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_CALL).addAction(
                        R.drawable.ic_accept,
                        LocalizationManager.getLocalizedString("accept"),
                        createAcceptIntent(context, payload)
                    ).addAction(
                        R.drawable.ic_decline,
                        LocalizationManager.getLocalizedString("decline"),
                        createRejectIntent(context, payload)
                    ) else NotificationCompat.Builder(
                    context,
                    Constants.CALL_NOTIFICATION_CHANNEL_ID
                ).setSmallIcon(android.R.color.transparent)
                    .setColor(ContextCompat.getColor(context, R.color.gradient_top))
                    .setCustomContentView(notificationLayout)
                    .setCustomBigContentView(notificationLayout)
                    .setCustomHeadsUpContentView(notificationLayout)

                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_CALL)

            // Ongoing keeps the user from swiping the notification away. The full-screen intent,
            // with high priority and the call category, lets the activity open over the lock
            // screen.
            notificationBuilder.setOngoing(true)
                .setFullScreenIntent(notificationPendingIntent, true)

            val callNotification = notificationBuilder.build()
            // Only the lower 32 bits of the millisecond clock are kept, so the id can be negative.
            notificationId = System.currentTimeMillis().toInt()
            notificationManager?.notify(notificationId, callNotification)



    }

    /**
     * Used to dismiss the current call; it cancels only the id stored by the last
     * showCallNotification.
     */
    fun removeNotification() {
        notificationManager?.cancel(notificationId)
        stopRingtone()
    }

    /**
     * Cancels the timeout, then stops the ringtone, the ring timer and the vibrator, printing and
     * swallowing any exception. The ringtone reference is cleared only if it was playing at that
     * moment.
     */
    fun stopRingtone(){
        timeoutTimer?.cancel()
        try {
            if (ringtone != null && ringtone!!.isPlaying) {
                ringtone!!.stop()
                ringtone = null
            }
            if (ringTimer != null) {
                ringTimer!!.cancel()
                ringTimer = null
            }
            vibrator?.cancel()

            vibrator = null

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
