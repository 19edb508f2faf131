/*
 * A shared zero-argument function object whose invocation does nothing and always returns null.
 */
package app.relocation

import kotlin.jvm.internal.Lambda

class NullResultLambda(arity: Int) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NullResultLambda(0)
    }
}
