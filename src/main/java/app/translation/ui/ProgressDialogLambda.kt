package app.translation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color

/**
 * Content of the progress dialog: a gray spinner centred in a box.
 */
val progressDialogContent: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
        // The box has no size modifier, so it wraps the spinner; centring only matters if the
        // dialog stretches it.
        CircularProgressIndicator(color = Color.Gray)
    }
}
