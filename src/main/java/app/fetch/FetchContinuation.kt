/*
 * Resumable frame for the fetcher's suspending call a: on resume it stores the outcome, flags
 * state, and re-enters a, passing itself back in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.fetch

import coil.fetch.HttpUriFetcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchContinuation(
    @JvmField
    val fetcher: HttpUriFetcher,

    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    @JvmField
    var state = 0

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the top bit, so the lower bits of state stay as they
        // were.
        state = state or Int.MIN_VALUE
        return fetcher.a(null, this)
    }
}
