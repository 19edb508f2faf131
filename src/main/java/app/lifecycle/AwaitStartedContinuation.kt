/*
 * Resumes a suspended awaitStarted call from _Lifecycles: when resumed, it stores the incoming
 * result, flags label and calls awaitStarted again with itself as the continuation.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import coil.util._Lifecycles
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class AwaitStartedContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var lifecycle: Lifecycle? = null

    var lifecycleRef: Ref.ObjectRef<*>? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(
        result: Result<Any?>
    ): Any? = run {
        this.result = result
        // Setting the sign bit makes label negative while keeping its lower bits.
        label = label or Int.MIN_VALUE

        _Lifecycles.awaitStarted(null, this)
    }
}
