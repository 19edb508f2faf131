/*
 * Resumable frame for the fetcher's suspending fetch that also keeps a disk cache snapshot, a
 * second fetcher reference and a source alive across the suspension. On resume it stores the
 * outcome, sets only the top bit of state, and re-enters fetch with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.fetch

import coil.disk.DiskCache
import coil.fetch.HttpUriFetcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SnapshotFetchContinuation(
    @JvmField
    val fetcher: HttpUriFetcher,

    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    @JvmField
    var state = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var snapshot: DiskCache.Snapshot? = null

    @JvmField
    var savedFetcher: HttpUriFetcher? = null

    @JvmField
    var source: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return fetcher.fetch(this)
    }
}
