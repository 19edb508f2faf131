/*
 * Two callbacks that take no arguments and do nothing are picked by kind, and both branches return
 * Unit.
 */
package lambdas

class UnitSupplierLambda private constructor(val kind: Int) {

    operator fun invoke(): Unit {
        return when (kind) {
            //FIRST_UNIT
            0 -> Unit
            //SECOND_UNIT
            else -> Unit
        }
    }

    companion object {
        val FIRST_UNIT = UnitSupplierLambda(0)
        val SECOND_UNIT = UnitSupplierLambda(1)
    }
}
