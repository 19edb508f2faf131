/*
 * A no-argument action that does nothing, with one shared instance.
 */
package history.compose

class NoOpAction private constructor() : () -> Unit {
    override fun invoke() {
        // No-op
    }

    companion object {
        val NO_OP = NoOpAction()
    }
}
