/*
 * A shared no-op callback for slots that require a `() -> Unit` but should do nothing.
 */
package app.ui.favourite

object EmptyLambda : () -> Unit {
    override fun invoke(): Unit = Unit
}
