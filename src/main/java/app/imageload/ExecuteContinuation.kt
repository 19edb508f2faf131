@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imageload

import coil.intercept.EngineInterceptor
import coil.request.ImageRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Coroutine continuation for [EngineInterceptor.execute]: holds the state saved across a
 * suspension and re-enters the call when resumed.
 */
class ExecuteContinuation(
    val outer: EngineInterceptor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    public var engine: EngineInterceptor? = null
    public var request: ImageRequest? = null
    public var value: Any? = null
    public var previous: Any? = null
    /**
     * These four refs hold values that outlive a single suspension of execute, so they are saved
     * here rather than re-derived on resume.
     */
    public var pendingRef: Ref.ObjectRef<Any?>? = null
    public var resultRef: Ref.ObjectRef<Any?>? = null
    public var jobRef: Ref.ObjectRef<Any?>? = null
    public var lastRef: Ref.ObjectRef<Any?>? = null

    public var suspendResult: Any? = null
    public var suspendLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // Marks the call as a resumption of this continuation.
        suspendLabel = suspendLabel or Int.MIN_VALUE
        // The nulls stand for the original arguments; execute restores them from the fields above
        // once it sees the resume bit.
        return outer.execute(null, null, null, null, this)
    }
}
