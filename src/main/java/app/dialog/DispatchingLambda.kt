/*
 * Adapts a block into a function whose kind picks the outcome: run it and return Unit, or cast its
 * result and reshape it.
 */
package app.dialog

import javax.net.ssl.SSLPeerUnverifiedException

import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

internal class DispatchingLambda(
    private val kind: Int,
    private val block: () -> Any?,
) : () -> Any? {
    // Kinds 0..7 only run the block; higher kinds transform what it returns.
    override fun invoke(): Any? = when (kind) {
        in 0..7 -> {
            runBlock()
            Unit
        }
        8 -> (block() as MemberScope).let { if (it is AbstractScopeAdapter) it.actualScope else it }
        9 -> (block() as Iterable<*>).toSet()
        else -> try {
            // Negative kinds also land here; a SSLPeerUnverifiedException thrown by the block
            // yields an empty list.
            block() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any?>()
        }
    }

    fun runBlock() {
        block()
    }

}
