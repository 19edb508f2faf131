/*
 * Shows a clear icon while the contact search text is non-empty. Tapping the icon passes an empty
 * query to the view model's searchContact.
 */
package app.contact.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galsavik.translation.theme.linearGradientBottom
import com.galsavik.translation.ui.contact.viewmodel.ContactViewModel

private class ClearSearchButton(
    val searchText: State<String>,
    val viewModel: ContactViewModel
) {
    @Composable
    operator fun invoke() {
        // Reading searchText.value here subscribes this composable to the state, so the icon
        // appears and disappears as the text changes. With empty text nothing is drawn.
        if (searchText.value.length > 0) {
            Icon(
                imageVector = Icons.Default.Clear,
                contentDescription = "Clear Search only",
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .clickable { viewModel.searchContact("") },
                tint = linearGradientBottom
            )
        }
    }
}
