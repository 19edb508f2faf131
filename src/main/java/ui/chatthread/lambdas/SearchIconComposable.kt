/*
 * Composable that draws the Material default search icon tinted black, with 12 dp of padding on
 * its left and right.
 */
package ui.chatthread.lambdas

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object SearchIconComposable {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 12.dp),
            tint = Color.Black,
        )
    }
}
