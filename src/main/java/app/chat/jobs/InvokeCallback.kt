package app.chat.jobs

/**
 * Invokes [callback].
 */
internal fun invokeCallback(callback: () -> Unit) = callback()
