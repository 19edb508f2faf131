package app.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Transparent card filling the parent box, used as reveal swipe content
 *
 * @param shape the shape defining the `Card` for the composable
 * @param content the [ColumnScope] content, accepting an implicit
 * [ColumnScope] as the defined receiver
 */
@Composable
fun BoxScope.RevealSwipeContent(
    shape: Shape,
    content: @Composable (ColumnScope.() -> Unit)
) = Card(
    modifier = Modifier.matchParentSize(),
    shape = shape,
    colors = CardDefaults.cardColors(
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onSecondary,
    ),
    content = content,
)
