/*
 * Draws one date heading for a lazy list. It puts 24dp of blank space above the heading, so each
 * date group stands apart from the group above it.
 */
package history.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galsavik.translation.ui.history.DateHeader

@Composable
fun LazyItemScope.DateHeaderItem(date: String) {
    Spacer(Modifier.height(24.dp))
    DateHeader(date)
}
