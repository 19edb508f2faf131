package platform

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.VibrationEffect
import androidx.annotation.RequiresApi
import com.galsavik.translation.fcm.helper.Constants

/**
 * The API 26 platform calls of the notification helpers, kept apart so the helpers' own classes
 * still load on older releases, where their callers skip these calls.
 */
@RequiresApi(26)
object PlatformApi {

    /** Repeats [pattern] from its start until the vibrator is cancelled, as the pre-26 call did. */
    fun waveformEffect(pattern: LongArray): VibrationEffect = VibrationEffect.createWaveform(pattern, 0)

    fun createCallChannel(): NotificationChannel = NotificationChannel(
        Constants.CALL_NOTIFICATION_CHANNEL_ID, "Calls", NotificationManager.IMPORTANCE_HIGH
    )

    /** The helper plays the ringtone and vibrates itself, so the channel stays silent. */
    fun configureCallChannel(channel: NotificationChannel) {
        channel.setSound(null, null)
        channel.enableVibration(false)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }

    fun createChannel(channelId: String): NotificationChannel =
        NotificationChannel(channelId, "Messages", NotificationManager.IMPORTANCE_HIGH)

    fun configureChannel(channel: NotificationChannel) {
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.setShowBadge(true)
    }
}
