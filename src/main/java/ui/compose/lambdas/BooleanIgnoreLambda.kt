/*
 * Shared Boolean callback that accepts any value and does nothing.
 */
package ui.compose.lambdas

object BooleanIgnoreLambda : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
