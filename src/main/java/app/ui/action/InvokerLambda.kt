package app.ui.action

// Runs snapshot change callbacks right away on the calling thread.
internal object InvokerLambda : (() -> Unit) -> Unit {
    /**
     * Used as the SnapshotStateObserver executor, so change notices are never queued.
     */
    override fun invoke(block: () -> Unit) {
        block()
    }
}
