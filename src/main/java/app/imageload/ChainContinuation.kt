@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imageload

import coil.intercept.Interceptor
import coil.intercept.RealInterceptorChain
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Coroutine continuation for [RealInterceptorChain.proceed]. See
 * [DecodeContinuation] for the general pattern.
 */
class ChainContinuation(
    val outerChain: RealInterceptorChain,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    public var chain: RealInterceptorChain? = null
    /**
     * The interceptor being run is kept so proceed can finish its step after resuming.
     */
    public var interceptor: Interceptor? = null

    public var suspendResult: Any? = null
    public var suspendLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // Marks the call as a resumption of this continuation.
        suspendLabel = suspendLabel or Int.MIN_VALUE
        // Passing null for the request works only because the resume bit makes proceed read state
        // from this continuation.
        return outerChain.proceed(null, this)
    }
}
