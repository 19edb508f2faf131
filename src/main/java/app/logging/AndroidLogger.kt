package app.logging

import android.util.Log
import com.google.firebase.logger.Logger

internal class AndroidLogger(
    tag: String,
    debuggable: Boolean,
    level: Logger.Level,
) : Logger(tag, debuggable, level) {

    override fun log(
        level: Level,
        format: String,
        args: Array<out Any?>,
        t: Throwable?,
    ): Int {
        // Formats only when args are given, so a lone message containing '%' is logged as is.
        val message = if (args.isNotEmpty()) String.format(format, *args) else format
        // Returns the value of the Log call.
        return when (level) {
            Level.VERBOSE -> if (t != null) Log.v(tag, message, t) else Log.v(tag, message)
            Level.DEBUG -> if (t != null) Log.d(tag, message, t) else Log.d(tag, message)
            Level.INFO -> if (t != null) Log.i(tag, message, t) else Log.i(tag, message)
            Level.WARN -> if (t != null) Log.w(tag, message, t) else Log.w(tag, message)
            Level.ERROR -> if (t != null) Log.e(tag, message, t) else Log.e(tag, message)
        }
    }
}
