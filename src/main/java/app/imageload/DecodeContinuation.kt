@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imageload

import coil.ComponentRegistry
import coil.EventListener
import coil.decode.Decoder
import coil.fetch.SourceResult
import coil.intercept.EngineInterceptor
import coil.request.ImageRequest
import coil.request.Options
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Coroutine continuation for [EngineInterceptor.decode]: holds the state saved across a
 * suspension and re-enters the call when resumed.
 */
class DecodeContinuation(
    val outer: EngineInterceptor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    // Captured argument slots restored on every resume.
    public var engine: EngineInterceptor? = null
    public var sourceResult: SourceResult? = null
    public var registry: ComponentRegistry? = null
    public var request: ImageRequest? = null
    public var data: Any? = null
    public var options: Options? = null
    public var listener: EventListener? = null
    public var decoder: Decoder? = null

    /**
     * Unlike its siblings, this continuation also keeps a state slot next to the label; both are
     * read only by the re-entered decode call.
     */
    public var state: Int = 0
    public var suspendResult: Any? = null
    /**
     * The label records where decode suspended; the high bit set on resume tells decode to restore
     * from these fields.
     */
    public var suspendLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // Marks the call as a resumption of this continuation.
        suspendLabel = suspendLabel or Int.MIN_VALUE
        // All arguments are passed as null because decode reads them back from this continuation's
        // fields when the resume bit is set.
        return outer.decode(null, null, null, null, null, null, this)
    }
}
