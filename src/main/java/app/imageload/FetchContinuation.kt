/*
 * Keeps the locals of a suspended EngineInterceptor.fetch call in public fields and re-enters
 * fetch when the coroutine resumes. The visibility suppressions let the file name Coil's internal
 * types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imageload

import coil.ComponentRegistry
import coil.EventListener
import coil.fetch.Fetcher
import coil.intercept.EngineInterceptor
import coil.request.ImageRequest
import coil.request.Options
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Coroutine continuation for [EngineInterceptor.fetch]. See
 * [DecodeContinuation] for the general pattern.
 */
class FetchContinuation(
    val outer: EngineInterceptor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    public var engine: EngineInterceptor? = null
    public var registry: ComponentRegistry? = null
    public var request: ImageRequest? = null
    public var value: Any? = null
    public var options: Options? = null
    public var listener: EventListener? = null
    public var fetcher: Fetcher? = null
    public var index: Int = 0

    public var suspendResult: Any? = null
    public var suspendLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw Result is stored before re-entry so the resumed call can read the value or
        // exception it was resumed with.
        suspendResult = result
        // Marks the call as a resumption of this continuation.
        suspendLabel = suspendLabel or Int.MIN_VALUE
        // Every argument is null and this continuation is passed last, so on resumption the call's
        // inputs come only from the fields saved here.
        return outer.fetch(null, null, null, null, null, this)
    }
}
