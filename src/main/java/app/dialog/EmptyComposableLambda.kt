/*
 * A callable composable whose invocation emits no UI at all.
 */
package app.dialog

import androidx.compose.runtime.Composable

object EmptyComposableLambda {
    @Composable
    operator fun invoke() {
    }
}
