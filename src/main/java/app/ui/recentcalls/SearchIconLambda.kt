/*
 * Draws the default search icon with a fixed dark tint and 12dp of horizontal padding. Its null
 * content description marks it as decorative for accessibility services.
 */
package app.ui.recentcalls

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object SearchIconLambda {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 12.dp),
            tint = Color(0xFF141414),
        )
    }
}
