package spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A gap of width dp between two items of a row. */
@Composable
fun HorizontalSpacer(width: Int, modifier: Modifier = Modifier) {
    Spacer(modifier.width(width.dp))
}
