/*
 * Builds the call notification channel and sets its options one step at a time. These options must
 * be applied before the channel is registered with NotificationManager. After registration the
 * platform ignores later changes to them.
 */
package channels

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.annotation.RequiresApi
import com.galsavik.translation.fcm.helper.Constants

/**
 * The foreground-service channel: the same id as the call channel, so an ongoing call and its
 * notifications share one entry in the app's notification settings.
 */
@RequiresApi(26)
object NotificationChannels {
    /**
     * IMPORTANCE_HIGH lets notifications on this channel make sound and appear as heads-up.
     */
    fun create(name: String): NotificationChannel =
        NotificationChannel(Constants.CALL_NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH)

    fun enableLights(channel: NotificationChannel) = channel.enableLights(true)

    fun enableVibration(channel: NotificationChannel) = channel.enableVibration(true)

    fun setShowBadge(channel: NotificationChannel) = channel.setShowBadge(true)
}
