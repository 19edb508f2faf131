/*
 * A single shared zero-argument callback that does nothing when invoked.
 */
package app.translation.ui

object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
