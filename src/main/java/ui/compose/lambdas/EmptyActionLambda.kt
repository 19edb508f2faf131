/*
 * Six preallocated instances all behave the same; invoke ignores index, which only tells the
 * instances apart.
 */
package ui.compose.lambdas

// No-op callbacks.
class EmptyActionLambda(private val index: Int) : (() -> Unit) {
    override fun invoke() {}
    companion object {
        val INSTANCE_0 = EmptyActionLambda(0)
        val INSTANCE_1 = EmptyActionLambda(1)
        val INSTANCE_2 = EmptyActionLambda(2)
        val INSTANCE_3 = EmptyActionLambda(3)
        val INSTANCE_4 = EmptyActionLambda(4)
        val INSTANCE_5 = EmptyActionLambda(5)
    }
}
