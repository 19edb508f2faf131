package recenttab

/**
 * A stateless, no-op action for when [Unit] parameter is required, but no operation is performed,
 * which can be shared among callers.
 */
class UnitIgnoreAction : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
    }

    companion object {
        /**
         * Shared instance, since the action holds no state.
         */
        val instance = UnitIgnoreAction()
    }
}
