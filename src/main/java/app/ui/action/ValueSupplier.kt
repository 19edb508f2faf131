/*
 * Zero-argument suppliers chosen by kind: kind 0 returns a fresh random UUID string on each call,
 * kinds 1 to 3 return null, and any other kind returns true. The companion holds one shared
 * instance per kind.
 */
package app.ui.action

import java.util.UUID

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ValueSupplier(val kind: Int) : Function0<Any?>, Lambda<Any?>(0) {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                UUID.randomUUID().toString()
            }
            1->null
            2->null
            3->null
            else -> true
        }
    }

    companion object {
        val UUID_SUPPLIER: ValueSupplier = ValueSupplier(0)
        val NULL_SUPPLIER_1: ValueSupplier = ValueSupplier(1)
        val NULL_SUPPLIER_2: ValueSupplier = ValueSupplier(2)
        val NULL_SUPPLIER_3: ValueSupplier = ValueSupplier(3)
        val TRUE_SUPPLIER: ValueSupplier = ValueSupplier(4)
    }
}
