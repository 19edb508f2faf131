package ui.profilesetup.lambdas

/**
 * Stands in for a callback that must be supplied but has no action.
 */
object NoOpLambda : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
