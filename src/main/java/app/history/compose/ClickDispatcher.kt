/*
 * Wraps a callback as a function object whose invoke simply runs it.
 */
package app.history.compose

class ClickDispatcher(
    private val action: Int,
    private val callback: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        callback()
    }
}
