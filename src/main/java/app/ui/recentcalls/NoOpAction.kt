/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package app.ui.recentcalls

object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
