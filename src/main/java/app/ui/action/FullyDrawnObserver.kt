/*
 * Holds a FullyDrawnReporter open until the block returns true, using a SnapshotStateObserver to
 * rerun the block when state it read changes. Construction registers this object as a report-drawn
 * listener. If drawing is not yet reported, it adds a reporter and evaluates the block once.
 * Readiness removes the reporter and stops observing, and the listener call to invoke stops
 * observing as well.
 */
package app.ui.action

import androidx.activity.FullyDrawnReporter
import androidx.compose.runtime.snapshots.SnapshotStateObserver

internal class FullyDrawnObserver(
    private val reporter: FullyDrawnReporter,
    private val block: () -> Boolean
) : () -> Unit {

    private val snapshotObserver = SnapshotStateObserver(InvokerLambda).apply { start() }
    /**
     * This is passed as the change callback, so each change re-enters observeReporter, which reads
     * the block again under observation.
     */
    private val readObserver : (() -> Boolean) -> Unit = this::observeReporter

    init {
        reporter.addOnReportDrawnListener(this)
        if (!reporter.isFullyDrawnReported) {
            reporter.addReporter()
            var isReady = false
            snapshotObserver.observeReads(block, readObserver) {
                isReady = block()
            }
            if (isReady) {
                snapshotObserver.clear(block)
                // Guarded so that no reporter is removed once the drawn report has already been
                // made.
                if (!reporter.isFullyDrawnReported) reporter.removeReporter()
                snapshotObserver.clear()
                snapshotObserver.stop()
            }
        }
    }

    private fun observeReporter(block: () -> Boolean) {
        var isReady = false
        snapshotObserver.observeReads(block, readObserver) {
            isReady = block()
        }
        if (isReady) {
            snapshotObserver.clear(this.block)
            if (!reporter.isFullyDrawnReported) reporter.removeReporter()
            snapshotObserver.clear()
            snapshotObserver.stop()
        }
    }

    override fun invoke() {
        snapshotObserver.clear()
        snapshotObserver.stop()
    }
}
