/*
 * Stores a suspended call into TopicsManagerImplCommon.a; on resumption it keeps the outcome and
 * re-enters a with itself, so the call continues from saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package privacy.topics

import androidx.privacysandbox.ads.adservices.topics.TopicsManagerImplCommon
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class TopicsManagerContinuation(
    val commonManager: TopicsManagerImplCommon,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    var result: Any? = null

    var manager: TopicsManagerImplCommon? = null

    /**
     * Resuming only ORs in the sign bit; lower bits are kept.
     */
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed before re-entering the suspend implementation
        this.state = state or Int.MIN_VALUE
        return TopicsManagerImplCommon.a(commonManager, null, this)
    }
}
