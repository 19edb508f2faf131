/*
 * Draws a search icon as a stateless composable lambda, with a fixed tint and one shared companion
 * instance.
 */
package app.contact.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class SearchIconLambda : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null content description leaves the icon unannounced by accessibility services, and
        // the padding adds 12 dp on its left and right.
        Icon(
            Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 12.dp),
            tint = Color(0xFF141414)
        )
    }

    private companion object {
        val instance = SearchIconLambda()
    }
}
