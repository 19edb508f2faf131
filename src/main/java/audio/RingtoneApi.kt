/*
 * Keeps the API 28 ringtone setter apart from other code, so callers must check the SDK level
 * before calling it.
 */
package audio

import android.media.Ringtone
import androidx.annotation.RequiresApi

/** Ringtone looping, which the platform has only from API 28; older releases replay on a timer. */
@RequiresApi(28)
object RingtoneApi {
    fun enableLooping(ringtone: Ringtone) {
        ringtone.isLooping = true
    }
}
