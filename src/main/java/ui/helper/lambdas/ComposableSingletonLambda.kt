/*
 * Provides two composable render overloads, one taking a Modifier and one a BoxScope receiver, on
 * a single object built from an integer kind.
 */
package ui.helper.lambdas

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ComposableSingletonLambda(
    private val kind: Int
) {
    // Empty placeholder content
    @Composable
    fun render(modifier: Modifier) {
    }

    // Empty placeholder content
    @Composable
    fun render(scope: BoxScope) {
    }
}
