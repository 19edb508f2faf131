/*
 * Composable placeholder that emits no UI when it is invoked.
 */
package ui.chatthread.lambdas

import androidx.compose.runtime.Composable

object EmptyComposableLambda {
    @Composable
    operator fun invoke() {
        // Renders nothing.
    }
}
