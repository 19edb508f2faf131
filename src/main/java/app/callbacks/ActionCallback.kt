/*
 * Serves three unrelated callback roles, and which one applies depends on the interface method the
 * caller invokes, with mode and the two untyped arguments read differently in each. As a
 * synchronization critical section it schedules a transport context on the uploader. As a player
 * listener event it reports a media-item transition, passing mode as the reason. As a task
 * listener it either handles an intent (mode 0) or stores a freshly fetched FCM token.
 */
package app.callbacks

import android.content.Intent
import androidx.media3.common.MediaItem
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.EnhancedIntentService
import com.galsavik.translation.fcm.initializer.FirebaseTokenInitializerImpl
import kotlin.jvm.internal.Ref

class ActionCallback(
    val mode: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : ListenerSet.Event<AnalyticsListener>, SynchronizationGuard.CriticalSection<Any?>,
    OnCompleteListener<Any?> {
    /**
     * The arguments must be an Uploader and a TransportContext or the casts throw, and the return
     * value is always null.
     */
    override fun execute(): Any? {
        val uploader = firstArg as Uploader
        val transportContext = secondArg as TransportContext
        uploader.d.schedule(transportContext, mode + 1)
        return null
    }

    override fun invoke(listener: AnalyticsListener) {
        val eventTime = firstArg as AnalyticsListener.EventTime
        val mediaItem = secondArg as MediaItem

        listener.onMediaItemTransition(eventTime, mediaItem, mode)

    }

    override fun onComplete(task: Task<Any?>) {
        when (mode) {
            0 -> {

                val service = firstArg as EnhancedIntentService
                val intent = secondArg as Intent
                service.a(intent)
            }

            else -> {
                // Store the received FCM token and hand it on when it is not empty
                val fcmId = firstArg as Ref.ObjectRef<Any>
                val impl =
                    secondArg as FirebaseTokenInitializerImpl
                // A failed token task returns before anything is stored, so any previously saved
                // token stays as it was.
                if (!task.isSuccessful) {
                    return
                }
                fcmId.element = task.result

                impl.jtPreferenceHelper.putFcmToken(fcmId.element as String)
                if ((fcmId.element as CharSequence).isNotEmpty()) {
                    impl.enqueueFcmWorker(fcmId.element as String)
                }
            }
        }
    }
}
