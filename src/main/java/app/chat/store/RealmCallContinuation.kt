/*
 * The suppression lets this file use the stdlib-internal ContinuationImpl and Result.value, which
 * the continuation below needs in order to resume AbsentMessageCollector.collect with its saved
 * state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.store

import app.chat.sync.AbsentMessageCollector
import com.galsavik.translation.localdb.chat.ChatDBHelperImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of AbsentMessageCollector.collect while it walks an iterator.
internal class RealmCallContinuation(
    val owner: AbsentMessageCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var chatDBHelper: ChatDBHelperImpl? = null
    var iterator: Iterator<*>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The top bit is added and the low bits are kept, so label 1 becomes 0x80000001.
        label = label or Integer.MIN_VALUE
        return owner.collect(null, this)
    }
}
